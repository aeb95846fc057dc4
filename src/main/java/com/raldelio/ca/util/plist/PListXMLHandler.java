/*
 * Turns SAX events into a PList tree. startElement pushes a fresh Dict or Array, character data
 * collects in one buffer, and endElement builds the finished value and hands it to add, which puts
 * it into the container on top of the stack. A dict's keys wait on their own stack until the value
 * after them ends, so the keys of a nested dict are used up before the outer key that is waiting
 * for it. When no container is open, the value becomes the root, so the outermost element ends as
 * the plist's root.
 */
package com.raldelio.ca.util.plist;

import com.raldelio.ca.util.plist.domain.Array;
import com.raldelio.ca.util.plist.domain.Dict;
import com.raldelio.ca.util.plist.domain.PList;
import com.raldelio.ca.util.plist.domain.PListObject;
import com.raldelio.ca.util.plist.domain.PListObjectType;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.util.ArrayDeque;

/**
 * Builds a PList from the SAX events of Apple plist XML: dict, array, key, string, integer, true
 * and false.
 */
public class PListXMLHandler extends DefaultHandler {
	private PList plist;
	private ArrayDeque<PListObject> containers = new ArrayDeque<PListObject>();
	private ArrayDeque<String> keys = new ArrayDeque<String>();
	private StringBuilder text = new StringBuilder();

	public PList getPlist() {
		return plist;
	}

	@Override
	public InputSource resolveEntity(String publicId, String systemId) {
		// the plist DTD is never fetched
		return new InputSource(new StringReader(""));
	}

	@Override
	public void startDocument() {
		plist = new PList();
		containers.clear();
		keys.clear();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Each element starts with an empty buffer, so the text of a key or string is only what
		// lies inside that element.
		text.setLength(0);
		if (qName.equals("dict")) {
			containers.push(new Dict());
		} else if (qName.equals("array")) {
			containers.push(new Array());
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("key")) {
			keys.push(text.toString());
		} else if (qName.equals("string")) {
			add(new com.raldelio.ca.util.plist.domain.String(text.toString()));
		} else if (qName.equals("integer")) {
			add(new com.raldelio.ca.util.plist.domain.Integer(Integer.parseInt(text.toString().trim())));
		} else if (qName.equals("true")) {
			add(new PListObject(PListObjectType.TRUE));
		} else if (qName.equals("false")) {
			add(new PListObject(PListObjectType.FALSE));
		} else if (qName.equals("dict") || qName.equals("array")) {
			// Popping before add makes the parent the target, so a closing inner array goes into
			// its enclosing dict under the pending key.
			add(containers.pop());
		}
	}

	private void add(PListObject value) {
		PListObject container = containers.peek();
		if (container == null) {
			plist.setRootElement(value);
		} else if (container instanceof Array) {
			((Array) container).add(value);
		} else {
			((Dict) container).put(keys.pop(), value);
		}
	}
}
