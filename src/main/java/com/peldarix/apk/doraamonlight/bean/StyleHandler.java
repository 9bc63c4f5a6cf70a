/*
 * Builds the category tree from the style XML as a SAX handler: each StyleMenu becomes a
 * StyleParentBean, and each Style inside its Styles block becomes a StyleItemBean. Start tags
 * create the new object, text fills fields by the name of the last started tag, and end tags
 * attach finished objects to their parent. The result is complete only after the whole document is
 * parsed. It is kept in the static field arr, which the caller reads after parse returns.
 */
package com.peldarix.apk.doraamonlight.bean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class StyleHandler extends DefaultHandler
{

	/**
	 * True only between a start tag and the next end tag, so whitespace after a closing tag is not
	 * written into the field just filled.
	 */
	private boolean currentElement = false;
	private String element = "";
	private StyleParentBean tempParentBean;
	public static ArrayList<StyleParentBean> arr;
	private StyleItemBean tempItemBean;
	private ArrayList<StyleItemBean> child;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException
	{
		element = localName;
		currentElement = true;
		if ("StyleRoot".equals(element))
		{
			// A new root replaces arr, so each parse starts a fresh list.
			arr = new ArrayList<StyleParentBean>();
		} else if ("StyleMenu".equals(element))
		{
			tempParentBean = new StyleParentBean();
		} else if ("Styles".equals(element))
		{
			child = new ArrayList<StyleItemBean>();
		} else if ("Style".equals(element))
		{
			tempItemBean = new StyleItemBean();
		}
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException
	{
		currentElement = false;
		if ("StyleRoot".equals(localName))
		{

		} else if ("StyleMenu".equals(localName))
		{
			arr.add(tempParentBean);
		} else if ("Styles".equals(localName))
		{
			tempParentBean.setChildren(child);
		} else if ("Style".equals(localName))
		{
			child.add(tempItemBean);
		}
		super.endElement(uri, localName, qName);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException
	{
		if ("MenuImgPath".equals(element) && currentElement)
		{
			tempParentBean.setImgPath(new String(ch, start, length));
		} else if ("Type".equals(element) && currentElement)
		{
			// Type text must be an integer, or parseInt throws NumberFormatException and the parse
			// stops.
			tempParentBean.setStyleEnum(Integer.parseInt(new String(ch, start, length)));
		} else if ("MainImgPath".equals(element) && currentElement)
		{
			tempItemBean.setMainImgPath(new String(ch, start, length));
		} else if ("ItemImgPath".equals(element) && currentElement)
		{
			tempItemBean.setItemImgPath(new String(ch, start, length));
		} else if ("DemoImgPath".equals(element) && currentElement)
		{
			tempItemBean.setDemoImgPath(new String(ch, start, length));
		} else if ("NeedPoint".equals(element) && currentElement)
		{
			tempItemBean.setPoint(Integer.parseInt(new String(ch, start, length)));
		}
		super.characters(ch, start, length);
	}

}
