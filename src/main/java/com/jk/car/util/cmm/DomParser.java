/*
 * Parses an XML stream into a list of MdlVO objects, one for each element named model found
 * anywhere below the document root, in document order. The direct children named mkr_cd, mkr_nm,
 * mdl_cd, mdl_year and mdl_nm of each such element supply the matching fields. Children with other
 * names, including whitespace text nodes, are passed over. Any exception during parsing is printed
 * and the list built so far is returned, so callers never receive an exception and may get an
 * empty or partial list.
 */
package com.jk.car.util.cmm;

import com.jk.car.carreminder.vo.MdlVO;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DomParser {

    final static String MODEL  = "model"  ;
    final static String MKR_CD = "mkr_cd" ;
    final static String MKR_NM = "mkr_nm" ;
    final static String MDL_CD = "mdl_cd" ;
    final static String MDL_NM = "mdl_nm" ;
    final static String MDL_YEAR = "mdl_year"      ;

    public static void main(String[] args) {
        DomParser dp = new  DomParser();
        try {
            dp.parseMdl(new FileInputStream("C:/study/git_repo/Car Reminder/assets/CarMdl.xml"));
        } catch (FileNotFoundException e) { e.printStackTrace(); }
	}
	
	public List<MdlVO> parseMdl(InputStream input) {
		List<MdlVO> rtnList = new ArrayList<MdlVO>();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Do not resolve external entities; ignored where the parser lacks these features
            try {
                // If the parser rejects either feature, the exception is printed and parsing goes
                // on with the factory's defaults.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException pce) {
                pce.printStackTrace();
            }
            DocumentBuilder builder;
            builder = factory.newDocumentBuilder();
            Document dom = builder.parse(input);
            NodeList items = dom.getDocumentElement().getElementsByTagName(MODEL);
            for (int i = 0; i < items.getLength(); i++) {
                MdlVO  mdlVO = new MdlVO();
                Node item = items.item(i);
                NodeList properties = item.getChildNodes();
          	    // Only direct children are scanned, so a field tag nested one level deeper is not
          	    // read; a repeated tag overwrites the value set by an earlier one.
          	    for (int j = 0; j < properties.getLength(); j++) {
         	       Node property = properties.item(j);
         	       if (property.getNodeName().equals(MKR_CD)) {
             		      // An empty element such as <mkr_cd/> has no first child, so the null it
             		      // yields throws here; the catch below then ends the whole loop, and
             		      // models after this one are not returned.
             		      mdlVO.setMkr_cd(property.getFirstChild().getNodeValue());
         	       } else
                   if (property.getNodeName().equals(MKR_NM)) {
             		      mdlVO.setMkr_nm(property.getFirstChild().getNodeValue());                	 
                   } else
                   if (property.getNodeName().equals(MDL_CD)) {
            		      mdlVO.setMdl_cd(property.getFirstChild().getNodeValue()); 
	               } else
                   if (property.getNodeName().equals(MDL_YEAR)) {
           		      mdlVO.setMdl_year(property.getFirstChild().getNodeValue()); 
	               } else
                   if (property.getNodeName().equals(MDL_NM)) {
           		      mdlVO.setMdl_nm(property.getFirstChild().getNodeValue()); 
	               }
          	    } 
	          	// Added even when some field tags were missing; those fields are simply never set.
	          	rtnList.add(mdlVO);
	        }
        } catch(Exception e) {
    	  e.printStackTrace();
        }
        return rtnList;
	}

}
