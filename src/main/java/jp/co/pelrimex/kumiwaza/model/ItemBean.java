/*
 * Models one row of a comparison list: an item with an id, a name, an integer difference value and
 * a no-entry flag. It also holds an ordered list of properties, each with its own index, name,
 * value, difference and ignore flag. Properties are appended through addProperty overloads that
 * fill unspecified parts with defaults, then read back by their position in the list.
 * setPropertyDifference and setPropertyNoEntry instead find properties by their stored index and
 * name and update them in place.
 */
package jp.co.pelrimex.kumiwaza.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * XML項目・帳票項目，差分一覧期待値項目を保持しExcelシートと対応する，JavaBeans.<br>
 * 
 * 
 */
public class ItemBean {

  /** フィールドID */
  private String itemId;
  /** フィールド名 */
  private String itemName;
  /** 差分項目 */
  private int differenceFlag = 0;
  /** 設定無用項目フラグ */
  private boolean noentryFlag = false;

  /** フィールド下に入る各項目を保持する */
  private List<ItemProperty> itemProperties = new ArrayList<ItemBean.ItemProperty>();

  public void setItemId(String id) {
    this.itemId = id;
  }

  public String getItemId() {
    return this.itemId;
  }

  public void setItemName(String name) {
    this.itemName = name;
  }

  public String getItemName() {
    return this.itemName;
  }

  public void setItemDifference(int difference) {
    this.differenceFlag = difference;
  }

  public int getItemDifference() {
    return this.differenceFlag;
  }

  public void setItemNoEntry(boolean noentry) {
    this.noentryFlag = noentry;
  }

  public boolean getItemNoEntry() {
    return this.noentryFlag;
  }

  /**
   * インデックス1、差分なしでプロパティを追加します.<br>
   */
  public void addProperty(String name, String value) {

    ItemProperty item = new ItemProperty();
    // Defaults here are index 1, difference 0 and ignore flag false.
    item.setIndex(1);
    item.setName(name);
    item.setValue(value);
    item.setDifference(0);
    this.itemProperties.add(item);
  }

  public void addProperty(int index, String name, String value) {

    ItemProperty item = new ItemProperty();
    item.setIndex(index);
    item.setName(name);
    item.setValue(value);
    // Difference is fixed at 0 and the ignore flag keeps its default false.
    item.setDifference(0);
    this.itemProperties.add(item);
  }

  public void addProperty(int index, String name, String value, int difference) {

    ItemProperty item = new ItemProperty();
    item.setIndex(index);
    item.setName(name);
    item.setValue(value);
    item.setDifference(difference);
    this.itemProperties.add(item);
  }

  public void addProperty(int index, String name, String value, int difference, boolean ignoreFlg) {

    ItemProperty item = new ItemProperty();
    item.setIndex(index);
    item.setName(name);
    item.setValue(value);
    item.setDifference(difference);
    item.setIgnoreFlg(ignoreFlg);
    this.itemProperties.add(item);
  }

  public int getPropertyCount() {
    return this.itemProperties.size();
  }

  public int getPropertyIndex(int index) {
    // The argument is a list position from 0 to getPropertyCount() - 1, not the property's stored
    // index; outside that range the list throws IndexOutOfBoundsException.
    return this.itemProperties.get(index).getIndex();
  }

  public String getPropertyName(int index) {
    return this.itemProperties.get(index).getName();
  }

  public String getPropertyValue(int index) {
    return this.itemProperties.get(index).getValue();
  }

  public int getPropertyDifference(int index) {
    return this.itemProperties.get(index).getDifference();
  }

  /**
   * インデックスと名前が一致するすべてのプロパティに差分を設定します.<br>
   */
  public void setPropertyDifference(int index, String name, int difference) {

    // A null or empty name returns with no change, so properties with such names can't be updated
    // this way.
    if (name == null || name.length() <= 0) {
      return;
    }

    Iterator<ItemProperty> itr = this.itemProperties.iterator();
    while (itr.hasNext()) {
      ItemProperty property = itr.next();
      // Every match is updated, not just the first: with properties (1, "a"), (2, "a") and (1,
      // "a"), a call with index 1 and name "a" changes the first and third.
      if (index == property.getIndex() && name.equals(property.getName())) {
        property.setDifference(difference);
      }
    }
  }

  /**
   * インデックスと名前が一致するすべてのプロパティに設定無用フラグを設定します.<br>
   */
  public void setPropertyNoEntry(int index, String name, boolean noEntry) {

    // Same matching rules as setPropertyDifference, applied to the ignore flag.
    if (name == null || name.length() <= 0) {
      return;
    }

    Iterator<ItemProperty> itr = this.itemProperties.iterator();
    while (itr.hasNext()) {
      ItemProperty property = itr.next();
      if (index == property.getIndex() && name.equals(property.getName())) {
        property.setIgnoreFlg(noEntry);
      }
    }
  }

  /**
   * プロパティの「ないものをないと指定する」フラグを取得します.<br>
   * 
   * @param index
   * @return
   */
  public boolean getPropertyNoEntry(int index) {

    // Position-based like the other getters; reads the flag set by the five-argument addProperty
    // or by setPropertyNoEntry.
    return this.itemProperties.get(index).isIgnoreFlg();
  }

  /**
   * Plain holder for one property; as an inner class, each instance is tied to an enclosing
   * ItemBean.
   */
  public class ItemProperty {

    private int index;
    private String name;
    private String value;
    private int difference;
    private boolean ignoreFlg;

    public boolean isIgnoreFlg() {
      return ignoreFlg;
    }

    public void setIgnoreFlg(boolean ignoreFlg) {
      this.ignoreFlg = ignoreFlg;
    }

    public void setIndex(int index) {
      this.index = index;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setValue(String value) {
      this.value = value;
    }

    public void setDifference(int difference) {
      this.difference = difference;
    }

    public int getIndex() {
      return index;
    }

    public String getName() {
      return name;
    }

    public String getValue() {
      return value;
    }

    public int getDifference() {
      return difference;
    }
  }
}
