/*
 * Reads the bundled asset list.xml with Android's SAX helpers and appends one SexySoundItemBean
 * per item element to the caller's list. The listeners share the mItem field: the item start
 * creates a bean, the name and path text listeners fill it, and the item end adds it to the list
 * and clears the field.
 */
package com.et.sexysounds.utils;

import android.content.Context;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.et.sexysounds.models.SexySoundItemBean;

import java.io.InputStream;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class XMLParser {
	private Context mContext = null;

	public XMLParser(Context context) {
		mContext = context;
	}

	/**
	 * A null list does nothing; any parse or asset error is ignored, leaving the items added
	 * before the failure in the list.
	 */
	public void parserPlayList(final ArrayList<SexySoundItemBean> datas) {
		if (datas != null) {
			try (InputStream in = mContext.getAssets().open("list.xml")) {

				RootElement rootElement = new RootElement("lists");
				// requireChild makes the parse fail when a required child element is absent.
				Element itemElem = rootElement.requireChild("item");
				itemElem.setStartElementListener(new StartElementListener() {
					@Override
					public void start(Attributes attributes) {
						mItem = new SexySoundItemBean();
					}
				});
				itemElem.setEndElementListener(new EndElementListener() {

					@Override
					public void end() {
						if (mItem != null) {
							datas.add(mItem);
							mItem = null;
						}
					}
				});

				Element title = itemElem.requireChild("name");
				title.setEndTextElementListener(new EndTextElementListener() {
					@Override
					public void end(String title) {
						if (mItem != null)
							mItem.setDisplayName(title);
					}
				});

				Element url = itemElem.requireChild("path");
				url.setEndTextElementListener(new EndTextElementListener() {
					@Override
					public void end(String url) {
						if (mItem != null)
							mItem.setFilePath(url);

					}
				});
				Xml.parse(in, Xml.Encoding.UTF_8, rootElement.getContentHandler());
			} catch (Exception e) {
			}
		}
	}

	private SexySoundItemBean mItem = null;
}
