/*
 * Plain data holder for a place: an integer code, a name and an address, each read and written
 * through a getter and setter with no validation.
 */
package com.lx.xingcheng.entity;

public class PlaceInfo {
  private int code;
  private String name;
  private String address;

  public int getCode()
  {
    return this.code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getAddress() {
    return this.address;
  }

  public void setAddress(String address) {
    this.address = address;
  }
}
