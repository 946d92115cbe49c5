/*
 * Reads property-list XML from an asset or a file into DOM nodes and turns them into nested Java
 * lists. openStream picks the source from the path prefix. parse(InputStream) builds the DOM,
 * strips whitespace-only text and returns the first child of the plist element. parse(String,
 * AssetManager) chains the two and closes the stream. simplifyRecursive then converts that node
 * into an ArrayList in document order, with dict keys and values as alternating entries. Parse
 * errors are swallowed and yield null.
 */
package com.selverel.libs.data;

import android.content.res.AssetManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.io.IOUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class PListParser {

	public static InputStream openStream(String file, AssetManager am)
			throws IOException {
		InputStream is = null;
		if (file.startsWith("asset://")) {
			String asset = file.substring("asset://".length());
			is = am.open(asset);
		} else {
			String loc = file;
			if (file.startsWith("file://"))
				loc = file.substring("file://".length());
			is = new FileInputStream(loc);
		}
		return is;
	}

	public static Node parse(InputStream is) {
		DocumentBuilder db;
		Document doc = null;
		Node plist = null;
		Node root = null;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// don't resolve external entities; ignored where unsupported
		try {
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		} catch (ParserConfigurationException e) {
		}
		try {
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
		}
		// Any configuration, SAX or I/O failure leaves doc null, which the next check turns into a
		// null result.
		try {
			dbf.setIgnoringComments(true);
			dbf.setIgnoringElementContentWhitespace(true);
			db = dbf.newDocumentBuilder();
			doc = db.parse(is);
		} catch (ParserConfigurationException e) {
		} catch (SAXException e) {
		} catch (IOException e) {
		}
		if (doc == null)
			return null;
		// Whitespace text must go first, or item(0) below would be the indentation between <plist>
		// and its dict or array element instead of that element.
		removeTexts(doc);
		plist = doc.getElementsByTagName("plist").item(0);
		root = plist.getChildNodes().item(0);
		return root;
	}

	public static Node parse(String file, AssetManager am) {
		Node doc = null;
		try {
			InputStream is = openStream(file, am);
			doc = parse(is);
			// Reached whenever openStream succeeded, because parse catches its own checked
			// exceptions.
			IOUtils.closeQuietly(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return doc;
	}

	/**
	 * Walks the tree depth-first, using the list as a stack. Each node's children are pushed
	 * before the node itself may be detached, so removal does not cut the walk short. Only nodes
	 * named "#text" whose value trims to empty are removed; the count is returned.
	 */
	public static int removeTexts(Node root) {
		ArrayList<Node> toSearch = new ArrayList<Node>();
		toSearch.add(root);
		int nRemoved = 0;
		while (toSearch.size() > 0) {
			Node tmp = toSearch.remove(toSearch.size() - 1);
			NodeList nl = tmp.getChildNodes();
			if (nl != null) {
				for (int i = 0, c = nl.getLength(); i < c; i++)
					toSearch.add(nl.item(i));
			}
			if (tmp.getNodeName().equalsIgnoreCase("#text")) {
				CharSequence txt = tmp.getNodeValue();
				if (txt == null)
					txt = "";
				if (txt.toString().trim().length() == 0) {
					tmp.getParentNode().removeChild(tmp);
					nRemoved++;
				}
			}
		}
		return nRemoved;
	}

	/**
	 * Walks like removeTexts, and in the same way removes whitespace-only text. Each child named
	 * string adds its first child's text to the flat result; any other child is pushed for
	 * visiting and adds an empty list.
	 */
	private static ArrayList<Object> simplify(Node root) {
		ArrayList<Node> toSearch = new ArrayList<Node>();
		toSearch.add(root);

		ArrayList<Object> toDict = new ArrayList<Object>();

		int nRemoved = 0;
		while (toSearch.size() > 0) {
			Node tmp = toSearch.remove(toSearch.size() - 1);
			NodeList nl = tmp.getChildNodes();
			if (nl != null) {
				for (int i = 0, c = nl.getLength(); i < c; i++) {
					Node t = nl.item(i);
					if (t.getNodeName().equalsIgnoreCase("string"))
						toDict.add(t.getFirstChild().getNodeValue());
					else {
						toSearch.add(nl.item(i));
						toDict.add(new ArrayList<Object>());
					}
				}
			}
			if (tmp.getNodeName().equalsIgnoreCase("#text")) {
				CharSequence txt = tmp.getNodeValue();
				if (txt == null)
					txt = "";
				if (txt.toString().trim().length() == 0) {
					tmp.getParentNode().removeChild(tmp);
					nRemoved++;
				}
			}
		}
		return toDict;
	}

	/**
	 * Produces one entry per child node: string or key gives its text ("" when empty), integer an
	 * Integer, real a Double, true and false a Boolean, and any other element a nested list. For
	 * example, a dict holding <key>n</key><integer>3</integer> yields ["n", 3].
	 */
	public static ArrayList<Object> simplifyRecursive(Node level) {
		ArrayList<Object> toDict = new ArrayList<Object>();
		NodeList nl = level.getChildNodes();
		if (nl != null) {
			for (int i = 0, c = nl.getLength(); i < c; i++) {
				Node t = nl.item(i);
				String name = t.getNodeName();
				if (name.equalsIgnoreCase("string")
						|| name.equalsIgnoreCase("key")) {
					Node tt = t.getFirstChild();
					if (tt == null) {
						toDict.add("");
					} else
						toDict.add(t.getFirstChild().getNodeValue());
				} else if (name.equalsIgnoreCase("integer")) {
					Node tt = t.getFirstChild();
					if (tt == null) {
						toDict.add(-1);
					} else {
						// parseInt throws NumberFormatException when the text is not a decimal
						// int.
						int num = Integer.parseInt(t.getFirstChild()
								.getNodeValue());
						toDict.add(num);
					}
				} else if (name.equalsIgnoreCase("true")) {
					toDict.add(new Boolean(true));
				} else if (name.equalsIgnoreCase("false")) {
					toDict.add(new Boolean(false));
				} else if (name.equalsIgnoreCase("real")) {
					Node tt = t.getFirstChild();
					if (tt == null) {
						// An empty real adds an Integer -1, not a Double.
						toDict.add(-1);
					} else {
						double num = Double.parseDouble(t.getFirstChild()
								.getNodeValue());
						toDict.add(num);
					}
				} else
					toDict.add(simplifyRecursive(t));
			}
		}
		return toDict;
	}

}
