/*
 * Collects the input for a difference-list report and passes it to a DifferenceListExcelLogic,
 * which writes the report. Report settings go straight to that object. Column definitions collect
 * in a FieldBean that is handed over only when a report is produced. Each kind of row is built in
 * three steps: addNew*Item starts a fresh ItemBean, set*ItemProperty appends properties to it, and
 * commit*Item passes it to listLogic under its id. Only one item per kind is open at a time, so
 * each row's steps must finish before the next addNew call of that kind.
 */
package jp.co.pelrimex.kumiwaza.logic;

import jp.co.pelrimex.kumiwaza.model.FieldBean;
import jp.co.pelrimex.kumiwaza.model.ItemBean;

/**
 * KumiWazaEXEファイル呼び出し用のロジッククラス。<br>
 *
 */
public class NativeCallLogic {

  /** 出力フィールドデータ */
  private FieldBean fields = new FieldBean();
  /** XML一覧データ */
  private ItemBean xmlItem;
  /** 帳票一覧データ */
  private ItemBean docItem;
  /** 差分チェック一覧データ */
  private ItemBean diffItem;
  /** 設定無用チェック一覧データ */
  private ItemBean noentryItem;

  /** 一覧表エクセル作成用クラス */
  private DifferenceListExcelLogic listLogic = new DifferenceListExcelLogic();

  /**
   * ドメイン名を保存.<br>
   *
   * @param label -ドメイン名
   */
  public void setDomainLabel(String label) {
    // Kept only in listLogic; this setter and the others through setDocFileName hold no state of
    // their own.
    listLogic.setDomainLabel(label);
  }

  /**
   * レポートタイプを保存.<br>
   *
   * @param type -レポートタイプ
   */
  public void setReportType(int type) {
    listLogic.setReportType(type);
  }

  /**
   * ファイルを保存先を保存.<br>
   *
   * @param filePath -保存先
   */
  public void setSaveFilePath(String filePath) {
    listLogic.setSaveFilePath(filePath);
  }

  /**
   * ファイルのテンプレート（Excel）を保存先を保存.<br>
   *
   * @param filePath -保存先
   */
  public void setTempFilePath(String filePath) {
    listLogic.setTempFilePath(filePath);
  }

  /**
   * XMLファイルの日付を保存.<br>
   *
   * @param ymd -XMLファイルの日付
   */
  public void setXmlFileDate(String ymd) {
    listLogic.setXmlFileDate(ymd);
  }

  /**
   * 帳票ファイルの日付を保存.<br>
   *
   * @param ymd -帳票ファイルの日付
   */
  public void setDocFileDate(String ymd) {
    listLogic.setDocFileDate(ymd);
  }

  /**
   * XMLファイルの名前を保存.<br>
   *
   * @param name -XMLファイルの名前
   */
  public void setXmlFileName(String name) {
    listLogic.setXmlFileName(name);
  }

  /**
   * 帳票ファイルの名前を保存.<br>
   *
   * @param name - 帳票ファイルの名前
   */
  public void setDocFileName(String name) {
    listLogic.setDocFileName(name);
  }

  /**
   * フィールド情報をセットして一覧表パラメーターへ格納する.<br>
   * 
   * @param col
   *          Excelフィールドにあたる列
   * @param id
   *          IDを指定する
   * @param name
   *          Nameを指定する
   */
  public void setField(int col, String id, String name) {

    // A later call with the same col replaces the earlier field, since FieldBean keys fields by
    // column.
    this.fields.addField(col, id, name);
  }

  /**
   * XML一覧表パラメーターセット
   */
  public void addNewXmlItem(String id, String name, int difference, boolean noEntry) {

    // Replaces any XML item still open; if it was not committed, this class no longer refers to
    // it.
    this.xmlItem = new ItemBean();
    this.xmlItem.setItemId(id);
    this.xmlItem.setItemName(name);
    this.xmlItem.setItemDifference(difference);
    this.xmlItem.setItemNoEntry(noEntry);
    this.listLogic.setKeyValue(id);
  }

  public void setXmlItemProperty(int index, String name, String value, int difference,
      boolean noEntry) {

    // Needs addNewXmlItem first: xmlItem starts as null, so calling this earlier throws a
    // NullPointerException.
    this.xmlItem.addProperty(index, name, value, difference, noEntry);
  }

  public void commitXmlItem() {
    listLogic.addXmlItem(this.xmlItem.getItemId(), this.xmlItem);
  }

  public void addNewDocItem(String id, String name, int difference, boolean noEntry) {

    this.docItem = new ItemBean();
    this.docItem.setItemId(id);
    this.docItem.setItemName(name);
    this.docItem.setItemDifference(difference);
    this.docItem.setItemNoEntry(noEntry);
    this.listLogic.setKeyValue(id);
  }

  public void setDocItemProperty(int index, String name, String value, int difference,
      boolean noEntry) {

    this.docItem.addProperty(index, name, value, difference, noEntry);
  }

  public void commitDocItem() {
    listLogic.addDocItem(this.docItem.getItemId(), this.docItem);
  }

  public void addNewDifferenceItem(String id, String name) {

    // The item-level difference and no-entry flag stay at the ItemBean defaults, 0 and false.
    this.diffItem = new ItemBean();
    this.diffItem.setItemId(id);
    this.diffItem.setItemName(name);

  }

  public void setDifferenceItemProperty(int index, String name, String value, int difference) {

    // Uses the four-argument addProperty, so each property's ignore flag stays false.
    this.diffItem.addProperty(index, name, value, difference);
  }

  public void commitDifferenceItem() {
    listLogic.addDifferenceItem(this.diffItem.getItemId(), this.diffItem);
  }

  public void addNewNoEntryItem(String id, String name, boolean ignore) {

    this.noentryItem = new ItemBean();
    this.noentryItem.setItemId(id);
    this.noentryItem.setItemName(name);
    // The ignore argument becomes the item's no-entry flag.
    this.noentryItem.setItemNoEntry(ignore);
  }

  public void setNoEntryItemProperty(int index, String name, String value) {

    // The three-argument addProperty stores difference 0 and ignore flag false for each property.
    this.noentryItem.addProperty(index, name, value);
  }

  public void commitNoEntryItem() {

    listLogic.addNoEntryItem(this.noentryItem.getItemId(), this.noentryItem);
  }

  /**
   * ExcelFileを作成する.<br>
   * <p>
   * 差分一覧レポートで必要となるJavaBeanの準備が済んだ後に実行してください。<br>
   * 
   * @return 作成に成功した場合はtrue
   */
  public boolean createExcel() {

    try {
      // Fields are handed over at output time, so every setField call made before this point is
      // included.
      listLogic.setFields(this.fields);
      listLogic.createExcelMain();
      return true;
    } catch (Exception e) {
      // Any Exception from listLogic is swallowed here; callers learn only that the result is
      // false, not why.
      return false;
    }
  }

  /**
   * ExcelFileを作成する.<br>
   * <p>
   * 差分一覧レポートで必要となるJavaBeanの準備が済んだ後に実行してください。<br>
   * 
   * @return 作成に成功した場合はtrue
   */
  public boolean outputData() {

    try {
      listLogic.setFields(this.fields);
      // Runs the same two steps as createExcel and reports success the same way.
      listLogic.createExcelMain();
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * 帳票差分レポートを作成する.<br>
   * 
   * @return 作成に成功した場合はtrue
   */
  public boolean outputDocumentDiff() {

    try {
      listLogic.setFields(this.fields);
      // Only the last step differs from createExcel: a document-diff report is requested instead.
      listLogic.createDocumentDiffReport();
      return true;
    } catch (Exception e) {
      return false;
    }
  }
}
