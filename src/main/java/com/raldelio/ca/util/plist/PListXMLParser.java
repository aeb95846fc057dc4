package com.raldelio.ca.util.plist;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * Reads plist XML from a stream into its handler, a PListXMLHandler.
 */
public class PListXMLParser {
	private DefaultHandler handler;

	public void setHandler(DefaultHandler handler) {
		this.handler = handler;
	}

	public DefaultHandler getHandler() {
		return handler;
	}

	/**
	 * Throws IllegalStateException without a handler or stream, or for XML it cannot read.
	 */
	public void parse(InputStream in) throws IllegalStateException, IOException {
		if (handler == null || in == null) {
			throw new IllegalStateException("a handler and a stream are needed to parse a plist");
		}
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
		} catch (SAXException e) {
			throw new IllegalStateException("unreadable plist", e);
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}
}
