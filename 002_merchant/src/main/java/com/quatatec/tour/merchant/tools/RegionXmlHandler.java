/*
 * Builds a province, city and district tree from SAX events. Each start tag creates a fresh
 * current object, reading its name from attribute 0 and its zipcode from attribute 1. Each
 * matching end tag appends that object to its parent, so the XML must nest districts inside cities
 * inside provinces. getProvinces returns the live list.
 */
package com.quatatec.tour.merchant.tools;

import com.quatatec.tour.merchant.model.CityModel;
import com.quatatec.tour.merchant.model.DistrictModel;
import com.quatatec.tour.merchant.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class RegionXmlHandler
  extends DefaultHandler
{
  CityModel currentCity = new CityModel();
  DistrictModel currentDistrict = new DistrictModel();
  ProvinceModel currentProvince = new ProvinceModel();
  private List<ProvinceModel> provinces = new ArrayList();
  
  /**
   * Text content is ignored, and all data comes from attributes.
   */
  public final void characters(char[] ch, int start, int length) {}
  
  public final void endElement(String uri, String localName, String qName)
  {
    if (qName.equals("district"))
    {
      // The district is appended to whichever city is current, so it must sit inside a city
      // element.
      this.currentCity.getDistrictList().add(this.currentDistrict);
      return;
    }
    if (qName.equals("city"))
    {
      this.currentProvince.getCityList().add(this.currentCity);
      return;
    }
    if (qName.equals("province")) {
      this.provinces.add(this.currentProvince);
    }
  }
  
  public final List<ProvinceModel> getProvinces()
  {
    return this.provinces;
  }
  
  public final void startDocument() {}
  
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    if (qName.equals("province"))
    {
      // A new object on each start keeps earlier entries from being overwritten.
      this.currentProvince = new ProvinceModel();
      this.currentProvince.setName(attributes.getValue(0));
      this.currentProvince.setZipcode(attributes.getValue(1));
      this.currentProvince.setCityList(new ArrayList());
      return;
    }
    if (qName.equals("city"))
    {
      this.currentCity = new CityModel();
      this.currentCity.setName(attributes.getValue(0));
      this.currentCity.setZipcode(attributes.getValue(1));
      this.currentCity.setDistrictList(new ArrayList());
      return;
    }
    if (qName.equals("district"))
    {
      this.currentDistrict = new DistrictModel();
      this.currentDistrict.setName(attributes.getValue(0));
      this.currentDistrict.setZipcode(attributes.getValue(1));
    }
  }
}
