/*
 * Parses an XML layout file into a flat list of view descriptions. getXmlViewData walks the root
 * element's direct children. Each Image element becomes image data and each Carousel element
 * becomes carousel data. Both go through setXmlLayoutPareams, which fills the shared name,
 * position and size fields. Tags other than these two are skipped, and an I/O, parser or XML error
 * makes the result null instead of a list.
 */
package lanlavia.android.app.utils;

import lanlavia.android.data.XmlCarouselData;
import lanlavia.android.data.XmlImageData;
import lanlavia.android.data.XmlViewData;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class GetXmlViewDataForXml {
	/**
	 * Views come back in document order; a root with no matching children gives an empty list, not
	 * null.
	 */
	public static List<XmlViewData> getXmlViewData(String path) {
		List<XmlViewData> resultdata = new ArrayList<XmlViewData>();
		InputStream inputStream = null;
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			inputStream = new FileInputStream(path);
			InputSource inputsource = new InputSource(inputStream);
			inputsource.setEncoding("UTF-8");
			Element	root = builder.parse(inputsource).getDocumentElement();
			NodeList rootC = root.getChildNodes();
			// 遍历root的子节点
			for (int i = 0; i < rootC.getLength(); i++) {
				// Only element nodes count, so whitespace text and comments between tags never
				// produce entries.
				if (rootC.item(i).getNodeType() == Node.ELEMENT_NODE) {
					Element itemElement = (Element) rootC.item(i);
					String ViewName = itemElement.getTagName();
					if (ViewName.equalsIgnoreCase("Image")) {
						XmlImageData imagedata = new XmlImageData();
						setXmlLayoutPareams(imagedata,itemElement);
						// A missing attribute yields an empty string from getAttribute, not null.
						imagedata.ViewActionUrl = itemElement.getAttribute("actionurl");
						imagedata.ViewImageUrl = itemElement.getAttribute("imageurl");
						resultdata.add(imagedata);
					}else if(ViewName.equalsIgnoreCase("Carousel"))
					{
						XmlCarouselData carouseldata = new XmlCarouselData();
						setXmlLayoutPareams(carouseldata,itemElement);
						NodeList itemnodelist = itemElement.getChildNodes();
						// Each element child appends one action URL and one image URL together, so
						// index n in both lists belongs to the same child.
						for (int itemindex = 0; itemindex < itemnodelist.getLength(); itemindex++) {
							if (itemnodelist.item(itemindex).getNodeType() == Node.ELEMENT_NODE) {
								Element CarouselItemElement = (Element) itemnodelist.item(itemindex);
								carouseldata.AddActionList( CarouselItemElement.getAttribute("actionurl"));
								carouseldata.AddImageList(CarouselItemElement.getAttribute("imageurl"));
							}
						}
						resultdata.add(carouseldata);
					}
				}
			}
			inputStream.close();
			return resultdata;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached only after one of the caught exceptions, so callers must handle null.
		return null;
	}
	public static void setXmlLayoutPareams(XmlViewData xmldata,Element valueElement)
	{
		xmldata.ViewName = valueElement.getTagName();
		// The attributes are "x,y" and "width,height" pairs, so position="10,20" gives X 10 and Y
		// 20. A missing or non-numeric part throws NumberFormatException or
		// ArrayIndexOutOfBoundsException, and getXmlViewData does not catch either.
		xmldata.ViewPositionX = Integer.parseInt(valueElement.getAttribute("position").split(",")[0]);
		xmldata.ViewPositionY = Integer.parseInt(valueElement.getAttribute("position").split(",")[1]);
		xmldata.ViewWidth = Integer.parseInt(valueElement.getAttribute("size").split(",")[0]);
		xmldata.ViewHeight = Integer.parseInt(valueElement.getAttribute("size").split(",")[1]);
	}
}
