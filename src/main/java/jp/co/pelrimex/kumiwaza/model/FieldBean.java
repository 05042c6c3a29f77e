/*
 * Holds the column definitions for a list sheet. Each field is a column number with an id and a
 * display name, stored in a map keyed by column, so one column holds one field. Callers read the
 * fields back either as three parallel lists or by looking up an id.
 */
package jp.co.pelrimex.kumiwaza.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 最低の一覧表用フィールド情報を保持し， 同情報を提供するJavaBean.<br>
 * 
 */
public class FieldBean {

  /** フィールドを格納するHashMap */
  private HashMap<Integer, FieldName> fieldsMap = new HashMap<Integer, FieldBean.FieldName>();

  /**
   * フィールド情報の設定を行います.<br>
   * 同じ列に登録済みの情報は上書きされます。<br>
   *
   * @param col   - フィールドにあたる列
   * @param id    - フィールドを一意に特定できるID
   * @param name  - 一覧表に表示するフィールド名
   */
  public void addField(int col, String id, String name) {

    FieldName fName = new FieldName();
    fName.setCol(col);
    fName.setId(id);
    fName.setName(name);
    // Putting under an existing col replaces that column's field; the same id may still appear
    // under several columns.
    this.fieldsMap.put(col, fName);
  }

  /**
   * 登録してあるフィールド情報個数.<br>
   *
   *
   * @return フィールド情報個数
   */
  public int getFieldSize() {
    return this.fieldsMap.size();
  }

  /**
   * フィールドIDのリストを取得します.<br>
   *
   *
   * @return フィールドIDリスト
   */
  public List<String> getFieldsId() {
    List<String> idList = new ArrayList<String>();
    // Order follows the HashMap iteration, not insertion; getFieldsName and getFieldsCol walk the
    // same map, so position i of all three lists refers to one field as long as no field is added
    // in between.
    Iterator<FieldName> itr = this.fieldsMap.values().iterator();
    while (itr.hasNext()) {
      FieldName fName = itr.next();
      idList.add(fName.getId());
    }
    return idList;
  }

  /**
   * フィールド名のリストを取得します.<br>
   *
   *
   * @return フィールド名リスト
   */
  public List<String> getFieldsName() {
    List<String> nameList = new ArrayList<String>();
    Iterator<FieldName> itr = this.fieldsMap.values().iterator();
    while (itr.hasNext()) {
      FieldName fName = itr.next();
      nameList.add(fName.getName());
    }
    return nameList;
  }

  /**
   * フィールド欄の列のリストを取得します.<br>
   *
   *
   * @return フィールド欄の列リスト
   */
  public List<Integer> getFieldsCol() {
    List<Integer> colList = new ArrayList<Integer>();
    Iterator<FieldName> itr = this.fieldsMap.values().iterator();
    while (itr.hasNext()) {
      FieldName fName = itr.next();
      colList.add(fName.getCol());
    }
    return colList;
  }

  /**
   * IDからフィールド欄の列を返す.<br>
   *
   * @param id
   * @return 列（一致しない場合は-1を返す）
   */
  public int getFieldColumnById(String id) {
    // A null id matches nothing and yields -1, as does an id not found.
    if (id == null) {
      return -1;
    }
    Iterator<FieldName> itr = this.fieldsMap.values().iterator();
    while (itr.hasNext()) {
      FieldName fName = itr.next();
      // Linear scan; if an id sits under two columns, whichever the map visits first wins.
      if (id.equals(fName.getId())) {
        return fName.getCol();
      }
    }
    return -1;
  }

  /**
   * IDからフィールド名を引っ張って返す.<br>
   * 
   * @param id
   * @return フィールド名（一致しない場合は、IDを返す）
   */
  public String getFieldNameById(String id) {
    if (id == null) {
      // Null gives an empty string, but an unknown id is returned as-is: with only addField(3,
      // "A", "Amount") made, "A" gives "Amount" and "B" gives "B".
      return "";
    }
    Iterator<FieldName> itr = this.fieldsMap.values().iterator();
    while (itr.hasNext()) {
      FieldName fName = itr.next();
      if (id.equals(fName.getId())) {
        return fName.getName();
      }
    }
    return id;
  }

  /**
   * Excelに出力するフィールド情報を保持します.<br>
   *
   *
   */
  public class FieldName {

    /** 表示列 */
    private int col;
    /** フィールドID */
    private String id;
    /** フィールド名 */
    private String name;

    public void setCol(int col) {
      this.col = col;
    }

    public void setId(String id) {
      this.id = id;
    }

    public void setName(String name) {
      this.name = name;
    }

    public int getCol() {
      return col;
    }

    public String getId() {
      return id;
    }

    public String getName() {
      return name;
    }
  }
}
