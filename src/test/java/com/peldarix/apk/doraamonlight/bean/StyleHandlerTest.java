/*
 * Parses the shipped res/raw/style.xml with a namespace-aware SAX reader driven by StyleHandler.
 * It then checks the menus collected in the static StyleHandler.arr rather than in the handler
 * instance.
 */
package com.peldarix.apk.doraamonlight.bean;

import static org.junit.Assert.assertEquals;

import com.peldarix.apk.doraamonlight.R;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/** The shipped catalogue res/raw/style.xml as StyleHandler reads it. */
@RunWith(RobolectricTestRunner.class)
public class StyleHandlerTest {

	@Test
	public void readsFiveMenusInTypeOrderWithTheirItems() throws Exception {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		XMLReader xr = spf.newSAXParser().getXMLReader();
		xr.setContentHandler(new StyleHandler());
		xr.parse(new InputSource(RuntimeEnvironment.getApplication().getResources()
				.openRawResource(R.raw.style)));

		int[] itemCounts = { 2, 2, 2, 4, 2 };
		assertEquals(5, StyleHandler.arr.size());
		for (int i = 0; i < 5; i++) {
			StyleParentBean menu = StyleHandler.arr.get(i);
			// The list index equals each menu's style number, which lets StyleEnum constants index
			// arr directly; StyleEnum.Light is the menu with four items.
			assertEquals(i, menu.getStyleEnum());
			assertEquals(itemCounts[i], menu.getChildren().size());
			for (StyleItemBean item : menu.getChildren()) {
				assertEquals(1, item.getPoint());
			}
		}
		// Each item carries three image paths on one name, in main_, item_ and demo_ form, and the
		// main path has a _1 suffix.
		StyleItemBean light = StyleHandler.arr.get(StyleEnum.Light).getChildren().get(3);
		assertEquals("imgs/main_light_4_1.PNG", light.getMainImgPath());
		assertEquals("imgs/item_light_4.PNG", light.getItemImgPath());
		assertEquals("imgs/demo_light_4.PNG", light.getDemoImgPath());
		assertEquals("imgs/menu_bk.PNG", StyleHandler.arr.get(StyleEnum.Background).getImgPath());
	}
}
