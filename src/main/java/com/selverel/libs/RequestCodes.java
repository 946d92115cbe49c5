package com.selverel.libs;

import android.content.Context;
import android.util.Log;

import com.selverel.libs.signal.SignalActivity;
import com.selverel.libs.signal.SignalManager;
import com.selverel.utils.AppKeys;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import org.apache.commons.io.IOUtils;

/**
 * This is a singleton class used to assign request codes to keys built from
 * objects, for use with onActivityResult(), Camera, etc. The key/code map is
 * saved to a file so that the same key gets the same code when the process is
 * restarted, and a new key never reuses a code already assigned.
 */
public class RequestCodes implements SignalManager.SignalListener
{
	private static final String TAG = "RequestCodes";
	private static final String SAVE_DIRECTORY = "request_codes";
	private static final String SAVE_CODE_MAP = "code_map.dat";

	private static final int INITIAL_CODE = 4883;
	private static final int FAIL_CODE = 11181;

	private static RequestCodes instance = null;
	private static int nextCode = INITIAL_CODE;
	private transient boolean isModified = true;
	/*
	 * This map keeps track what codes have been used with what.
	 */
	private static HashMap<String, Integer> codeMap = new HashMap<>();

	private RequestCodes()
	{
	}

	/*
	 * Create singleton
	 */
	private static synchronized void init()
	{
		if (instance == null)
		{
			// instance is set before loading, so the init() call inside loadCodeMapFromFile
			// returns at once instead of recursing.
			instance = new RequestCodes();
			loadCodeMapFromFile();
		}
	}

	/**
	 * Gets code int. This is a blocking call (synchronized on the singleton instance).
	 *
	 * @return the code int
	 */
	private static int nextCodeInt()
	{
		init();
		synchronized (instance)
		{
			int code = nextCode++;
			// The value about to be handed out next is checked, e.g. after 11180 is returned
			// nextCode skips 11181 to 11182.
			if (nextCode == 0xFACE) nextCode++; // reserved
			else if (nextCode == INITIAL_CODE) nextCode++; // reserved
			else if (nextCode == FAIL_CODE) nextCode++; // reserved
			return code;
		}
	}

	/**
	 * Gets a code that is unique for the supplied class or object, even across program executions.
	 * This value is persistent across program executions. This is a blocking call (synchronized
	 * on the singleton instance).
	 *
	 * @param objectDefiningTheCodeTag a class or object that defines item (or operation) associated
	 *            with this result or state. Classes and objects contribute their fully qualified
	 *            class name. Any other String given is used explicitly.
	 * @return the code
	 */
	public static int nextCode(Object... objectDefiningTheCodeTag)
	{
		if (objectDefiningTheCodeTag == null || objectDefiningTheCodeTag.length == 0)
		{
			throw new RuntimeException("Input object array cannot be null or empty");
		}

		return nextCodeStr( getKey(objectDefiningTheCodeTag));
	}

	/**
	 * Gets the code stored for the key, assigning a new one if there is none yet.
	 *
	 * @param name the key
	 * @return the code
	 */
	private static int nextCodeStr(String name)
	{
		// Reached with an empty key, e.g. nextCode(""), which throws NullPointerException.
		if (name == null || name.length() == 0)
		{
			Log.e(TAG, "Failed to retrieve code. Code key is null.");
			throw new NullPointerException("name must be supplied");
		}
		init();
		synchronized (instance)
		{
			int value;
			// Existing keys keep their code; only a new key draws the next value and marks the map
			// for saving on onPause.
			if (codeMap.containsKey(name))
			{
				value = codeMap.get(name);
			}
			else
			{
				// Re-enters the monitor already held here; Java monitors are reentrant.
				value = nextCodeInt();
				codeMap.put(name, value);
				instance.isModified = true;
			}

			return value;
		}
	}

	/**
	 * Gets the key String for the objects provided. Uses fully qualified name
	 * for Class objects.
	 *
	 * @param objects the objects
	 * @return the key
	 */
	public static String getKey(Object... objects)
	{
		String key = null;
		if (objects != null && objects.length != 0)
		{
			StringBuilder b = new StringBuilder();
			// Parts are joined without a separator, so ("ab", "c") and ("a", "bc") share a key, as
			// do Integers 12 and 3 with 123.
			for (Object o : objects)
			{
				if (o instanceof CharSequence)
				{
					b.append((CharSequence) o);
				}
				else if (o instanceof String)
				{
					b.append((String) o);
				}
				else if (o instanceof Integer)
				{
					b.append(((Integer) o).intValue());
				}
				else if (o instanceof Long)
				{
					b.append(((Long) o).longValue());
				}
				else if (o instanceof Class)
				{
					b.append(((Class) o).getName());
				}
				else
				{
					// Other objects contribute only their class name, so all instances of one
					// class share a key; a null element throws NullPointerException here.
					b.append(o.getClass().getName());
				}
			}
			key = b.toString();
		}
		return key;
	}

	/**
	 * Convenience method to check if the system has already generated a
	 * persistent code associated with the objects provided as input.
	 *
	 * @param objects the objects to be used together to generate a key.
	 * @return true, if successful; false, if the map does not contain the code
	 *         or anything went wrong
	 */
	public static boolean containsCodeFor(Object... objects)
	{
		boolean result = false;
		if (objects != null && objects.length != 0) result = containsCodeStr(getKey(objects));
		return result;
	}

	/**
	 * The actual int/String map lookup function. Checks if the lookup table contains a request
	 * code associated with the supplied class/object.
	 *
	 * @param name the name
	 * @return true, if successful
	 */
	private static boolean containsCodeStr(String name)
	{
		boolean result = false;
		if (name != null && name.length() != 0)
		{
			init();
			synchronized (instance)
			{
				result = codeMap.containsKey(name);
			}
		}
		return result;
	}

	/**
	 * Prints the code map if it's not too long. Fewer than 30 items.
	 * This is a blocking call (synchronized on the singleton instance).
	 */
	public static void printCodeMap()
	{
		init();
		synchronized (instance)
		{
			int size = codeMap.size();
			if (size == 0)
			{
				Log.d(TAG, "codeMap is empty");
			}
			else if (size < 30)
			{
				for (String key : codeMap.keySet())
				{
					Log.d(TAG, "Key: " + key + " Value: " + codeMap.get(key));
				}
			}
			else
			{
				Log.d(TAG, "codeMap contains more than 30 items.");
			}
		}
	}

	/**
	 * Saves codeMap to the file system. This is a blocking call (synchronized on the singleton instance).
	 *
	 * @return <code>true</code> if successful
	 */
	public static boolean saveCodeMapToFile()
	{
		init();
		synchronized (instance)
		{
			Context ctx = AppKeys.getContext();
			try
			{
				File directory = new File(ctx.getFilesDir(), SAVE_DIRECTORY);
				if (!directory.exists())
				{
					directory.mkdir();
				}
				if (!directory.isDirectory())
				{
					throw new IOException("File path: " + directory.getPath() + " must be a directory.");
				}

				File dataFile = new File(directory, SAVE_CODE_MAP);
				// A directory with this name stops the save rather than being deleted.
				if (dataFile.exists())
				{
					if (dataFile.isFile())
					{
						dataFile.delete();
					}
					else
					{
						throw new IOException("File path: " + dataFile.getPath() + " must be a data file.");
					}
				}

				ObjectOutputStream oos = null;
				try
				{
					oos = new ObjectOutputStream(new FileOutputStream(dataFile));
					oos.writeObject(RequestCodes.codeMap);
					oos.close();
					// Cleared only on success, so a failed save is retried on the next onPause.
					instance.isModified = false;
					return true;
				}
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				finally
				{
					IOUtils.closeQuietly(oos);
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			return false;
		}
	}

	/**
	 * Attempts to Loads the code map from on-device persistent storage.
	 * Must be run before any new code is generated, or the file persistence
	 * will have no effect.
	 * This is a blocking call (synchronized on the singleton instance).
	 *
	 * @return <code>true</code> if successful
	 */
	public static boolean loadCodeMapFromFile()
	{
		init();
		synchronized (instance)
		{
			boolean result = true;
			Context ctx = AppKeys.getContext();


			/*
			 * Make sure no keys have already been generated.
			 */
			if (nextCode != INITIAL_CODE)
			{
				// Reached once any code was handed out or a map was already loaded, since both
				// move nextCode off INITIAL_CODE.
				Log.e(TAG, "loadCodeMapFromFile must be called BEFORE generating a new one.");
				result = false;
			}

			File dataFile = null;
			File directory = new File(ctx.getFilesDir(), SAVE_DIRECTORY);
			if (!directory.isDirectory())
			{
				Log.e(TAG, "Could not find request_codes directory.");
				result = false;
			}
			else
			{
				dataFile = new File(directory, SAVE_CODE_MAP);
				if (!dataFile.exists() || !dataFile.isFile())
				{
					// Normal on first run: the map stays empty and codes start at INITIAL_CODE.
					result = false;
				}
			}

			if (result)
			{
				ObjectInputStream ois = null;
				try
				{
					ois = new ObjectInputStream(new FileInputStream(dataFile));
					// The loaded map replaces the current one entirely.
					RequestCodes.codeMap = (HashMap<String, Integer>) ois.readObject();
					ois.close();
				}
				catch (FileNotFoundException e)
				{
					Log.e(TAG, "Failed to load codeMap.");
					e.printStackTrace();
					result = false;
				}
				catch (IOException e)
				{
					Log.e(TAG, "Failed to load codeMap.");
					e.printStackTrace();
					result = false;
				}
				catch (ClassNotFoundException e)
				{
					Log.e(TAG, "Failed to load codeMap.");
					e.printStackTrace();
					result = false;
				}
				finally
				{
					IOUtils.closeQuietly(ois);
				}
			}

			/*
			 * Adjust next internal request code based on codeMap
			 */
			if (result)
			{
				// Continues after the largest stored code, never below INITIAL_CODE, e.g. stored
				// 4883 and 4890 give 4891, so loaded codes are not reused.
				int next = INITIAL_CODE;
				for (String key : codeMap.keySet())
				{
					int val = codeMap.get(key);
					if (val > next) next = val;
				}
				nextCode = next + 1;
			}

			// Cleared even when loading failed; the map is saved again only after a new key is
			// added.
			instance.isModified = false;
			return result;
		}
	}

	/**
	 * Convenience method for registering with signal engine. This singleton
	 * saves the code map on the onPause signal when it has been modified. This is a
	 * blocking call (synchronized on the singleton instance).
	 *
	 * @param activity the activity
	 */
	public static void registerWith(SignalActivity activity)
	{
		init();
		synchronized (instance)
		{
			activity.getSignals().registerAll(instance);
		}
	}

	@Override public void onSignal(Object src, Comparable<?> event, Object[] args)
	{
		// registerAll delivers every signal; only onPause acts, and only when a new code was
		// assigned since the last save or load.
		if (event.equals("onPause"))
		{
			if(isModified)
			{
				saveCodeMapToFile();
			}
		}
	}
}
