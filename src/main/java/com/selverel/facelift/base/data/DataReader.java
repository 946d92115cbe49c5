package com.selverel.facelift.base.data;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class DataReader
{
	List<String> lines;
	
	public DataReader(){}
	
	
	public DataReader( InputStream is ) throws IOException
	{
		read( is );
	}
	
	public void read( InputStream is ) throws IOException 
	{		
		lines = IOUtils.readLines(is);
	}
	
	/**
	 * Splits a variable path into names and indices, e.g. "a.b[2]" gives {"a", "b", "2"}. A
	 * segment with more than one "[" (e.g. "b[1][2]") throws IllegalArgumentException, and a
	 * non-numeric index throws NumberFormatException.
	 */
	String[] segment( String var )
	{
		// The dot is escaped because split takes a regex, where "." matches any character.
		String[] segments = var.split("\\.");
		ArrayList<String> out = new ArrayList<String>();
		
		
		for( int i = 0; i < segments.length; ++i )
		{
			String seg = segments[i];
			if( seg.contains("[") == false )
			{
				out.add( seg );
			}
			else
			{
				String[] newSeg = seg.split("\\[");
				if( newSeg.length != 2 )
				{
					throw new IllegalArgumentException( "invalid var = "+var );
				}
				
				out.add( newSeg[0] );
				// Drops every "]", so "2]" becomes "2" before the numeric check.
				newSeg[1] = newSeg[1].replace("]", "");
				// validates that the index is a number
				Integer.parseInt( newSeg[1] );
				
				out.add( newSeg[1] );
			}
		}
		
		String[] segArray = new String[ out.size() ];
		out.toArray( segArray );
		return segArray;
	}
	
	int getDataStart( String var )
	{
		return getDataStart( segment(var), 0 );
	}
	
	int getDataStart( String seg[], int start )
	{
		Integer next = Integer.getInteger( seg[ start ] );
		if( next != null )
		{
		}
		
		return 0;
	}
	
	/**
	 * Splits on "=" and trims both sides. A string without "=" throws
	 * ArrayIndexOutOfBoundsException, and any extra "=" gives more elements that are left
	 * untrimmed.
	 */
	public static String[] parseNameValue( String assign )
	{
		String[] segments = assign.split("=");
		
		segments[ 0 ] = segments[ 0 ].trim();
		segments[ 1 ] = segments[ 1 ].trim();
		
		return segments;
	}
	
	/**
	 * reads the whitespace separated doubles from start up to the first line containing "}"
	 * @param lines
	 * @param start
	 * @param buffer receives the values if not null
	 * @return the number of doubles found
	 */
	static int readDoubles( List<String> lines, int start, double[] buffer )
	{
		int read = 0;
		for( int i = start; i < lines.size(); ++i )
		{
			String line = lines.get(i);
			if( line.contains("}") ) break;
			// Splitting on a single whitespace character yields empty tokens for runs of spaces;
			// these fail to parse and are skipped along with any other non-numeric token.
			String[] segs = line.split("\\s");
			
			for( int e = 0; e < segs.length; ++e )
			{
				try
				{
					double val = Double.parseDouble( segs[e] );
					if( buffer != null && read < buffer.length )
					{
						buffer[ read ] = val;
					}
					
					// The count keeps growing past the buffer's length, so a null or short buffer
					// still gets the full total.
					++read;
				}
				catch( Exception ex )
				{
					
				}
			}
		}
		
		return read;
	}
	
	
	/**
	 * returns all doubles found from start up to the end of the block
	 * @param lines
	 * @param start
	 * @return
	 */
	public static double[] getDoubles( List<String> lines, int start )
	{
		// The first pass only counts, so the second pass fills an array of exactly that size.
		int count = readDoubles( lines, start, null );
		double[] result = new double[count];
		
		readDoubles( lines, start, result );
		
		return result;
	}
	
	double[] getDoubles( String arr )
	{
		return null;
	}
	
	/**
	 * Returns the first line at nesting depth zero whose "=" index is below its "{" index, or
	 * lines.size() if there is none. indexOf gives -1 when a character is missing, so a line with
	 * "{" and no "=" also matches, and a line with neither leaves the depth unchanged. Any other
	 * line with "{" opens a block that is skipped up to its "}".
	 */
	public static int skip( List<String> lines, int start )
	{
		int block = 0;
		int i = start;
		for( ; i < lines.size(); ++i )
		{
			String line = lines.get(i);
			
			int assign = line.indexOf("=");
			int open = line.indexOf("{");
			
			if( assign < open )
			{
				//parse array
				if( block == 0 )
				{
					return i;	
				}
				++block;
			}
			else if( open >= 0 )
			{
				++block;
			}

			// Only a line that is exactly "}" after trimming lowers the depth. A "}" at depth zero
			// closes the block start lies in, so the depth does not go below zero.
			block = ( block > 0 && line.trim().equals("}") ) ? block - 1 : block;	
		}
		
		
		return i;
	}
}
