/*
 * Keeps a list of face models and loads the bundled default model from the app's assets. The asset
 * is read as UTF-8 lines, joined into one string and parsed by Model.loadJSON.
 */
package com.selverel.facelift.base.data;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class ModelManager
{
	ArrayList<Model> models = new ArrayList<Model>();
	int presetModels = 0;
	
	static final String USER_MODEL_FILE = "usermodels";
	static final String ASSET_MODEL_FILE = "libs/models/models.plist";
	public ModelManager(){}
	
	public void clear()
	{
		models.clear();
	}
	
	public String combine( List<String> strings )
	{
		// Lines are joined without separators; null or empty input gives null rather than an empty
		// string.
		if( strings == null || strings.size() == 0 )
		{
			return null;
		}
		
		StringBuilder builder = new StringBuilder();
		for( int i = 0; i < strings.size(); ++i )
		{
			builder.append( strings.get(i) );
		}
		return builder.toString();
	}	
	
	public String readStream( InputStream is  ) throws IOException
	{
        List<String> lines = IOUtils.readLines(is,"utf-8");
        
       return combine( lines );
	}
	
	public void loadDefaultModels( AssetManager assets )
	{
		String data = null;
		InputStream is = null;
		try
		{
			is = assets.open( ASSET_MODEL_FILE );
			data = readStream( is );
		}
		catch (IOException e) 
		{
			// A missing or unreadable asset is treated as fatal, and the stream is still closed by
			// finally.
			throw new RuntimeException( "Could not load default models" );
		}
		finally
		{
			IOUtils.closeQuietly( is );
		}
		
		Model model = new Model();
		model.loadJSON(data);
		models.add( model );
		
		// Only one preset model is loaded, so the count is set to 1.
		presetModels = 1;
	}
	
	public Model get(int i)
	{
		return models.get(i);
	}
}
