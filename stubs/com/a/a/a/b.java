// Stand-in for the XML path parser library's parser (library not served by any registry).
package com.a.a.a;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Runs a list of path handlers over an XML stream with a namespace-aware SAX parser, handing each
 * callback the model object.
 */
public final class b extends DefaultHandler {
	private final List<a> handlers;
	private final Object model;
	private final ArrayList<String> paths = new ArrayList<>();
	private final ArrayList<StringBuilder> texts = new ArrayList<>();

	private b(List<a> handlers, Object model) {
		this.handlers = handlers;
		this.model = model;
	}

	public static void a(InputStream in, List<a> handlers, Object model) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(in, new b(handlers, model));
	}

	private static String name(String uri, String localName) {
		return uri == null || uri.isEmpty() ? localName : "[" + uri + "]" + localName;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		String path = (paths.isEmpty() ? "" : paths.get(paths.size() - 1)) + "/" + name(uri, localName);
		paths.add(path);
		texts.add(new StringBuilder());
		for (a handler : handlers) {
			if (handler.type == c.TAG && handler.path.equals(path)) {
				handler.a(true, model);
			}
		}
		for (a handler : handlers) {
			if (handler.type == c.ATTRIBUTE && handler.path.equals(path)) {
				for (int i = 0; i < handler.arguments.length; i++) {
					String argument = handler.arguments[i];
					String attributeUri = "";
					if (argument.startsWith("[")) {
						attributeUri = argument.substring(1, argument.indexOf(']'));
						argument = argument.substring(argument.indexOf(']') + 1);
					}
					handler.a(i, attributes.getValue(attributeUri, argument), model);
				}
			}
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		texts.get(texts.size() - 1).append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String path = paths.remove(paths.size() - 1);
		String text = texts.remove(texts.size() - 1).toString();
		for (a handler : handlers) {
			if (handler.type == c.CHARACTER && handler.path.equals(path)) {
				handler.a(text, model);
			}
		}
		for (a handler : handlers) {
			if (handler.type == c.TAG && handler.path.equals(path)) {
				handler.a(false, model);
			}
		}
	}
}
