/*
 * Stand-in for android.util.Xml under Robolectric, where Xml.parse runs Android's native expat
 * parser, which Robolectric does not load. It hands the stream to the JDK's SAX parser instead.
 */
package com.et.stubs;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

@Implements(Xml.class)
public class ShadowXml
{
	@Implementation
	protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler contentHandler)
			throws IOException, SAXException
	{
		try
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// android.sax matches elements by namespace and local name.
			factory.setNamespaceAware(true);
			XMLReader reader = factory.newSAXParser().getXMLReader();
			reader.setContentHandler(contentHandler);
			InputSource source = new InputSource(in);
			source.setEncoding(encoding.name().replace('_', '-'));
			reader.parse(source);
		}
		catch (ParserConfigurationException e)
		{
			throw new SAXException(e);
		}
	}
}
