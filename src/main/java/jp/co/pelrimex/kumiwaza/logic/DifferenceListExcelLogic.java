/*
 * Builds a comparison workbook from a template through ConnectPoi, which stores two sides of items
 * keyed by ID and writes them out in colour-coded rows. Callers first fill in the state: file
 * names and dates, the FieldBean column layout, the key order from setKeyValue, and the xml and
 * doc item maps. The state must be complete before either create method runs. Each create method
 * copies the template and writes the header once on the template sheet. It then clones that sheet
 * into the all, add, delete, update and no-entry sheets and drops the template. Next it walks the
 * keys and sorts each item into sheets by which sides hold it and its DiffStatus. Finally it saves
 * the workbook to saveFilePath. The two entry points differ in the side labels they write in
 * column 0 and in where they read the no-entry decision.
 */
package jp.co.pelrimex.kumiwaza.logic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import jp.co.pelrimex.kumiwaza.common.utility.ConnectPoi;
import jp.co.pelrimex.kumiwaza.model.FieldBean;
import jp.co.pelrimex.kumiwaza.model.ItemBean;
import jp.co.pelrimex.kumiwaza2.model.DiffStatus;
import jp.co.pelrimex.util.MessageResources;

/**
 * 差分リストDL用帳票ロジッククラス。
 */
public class DifferenceListExcelLogic {
	/**
	 * 全部出す
	 */
	private static final int REPORTTYPE_ALL = 0;
	/**
	 * 差分のみ出す
	 */
	private static final int REPORTTYPE_DIFF = 1;

	/**
	 * XMLINFã‚’é…ç½®ã™ã‚‹è¡Œ
	 */
	private static final int ROW_XML_FILEINFO = 1;
	/**
	 * DOCINFã‚’é…ç½®ã™ã‚‹è¡Œ
	 */
	private static final int ROW_DOC_FILEINFO = 2;

	/**
	 * ãƒ•ã‚¡ã‚¤ãƒ«åãƒ»ãƒ•ã‚¡ã‚¤ãƒ«æ—¥æ™‚ã‚’é…ç½®ã™ã‚‹åˆ—
	 */
	private static final int COL_FILENAME = 2;
	/**
	 * Sits beside COL_FILENAME, so setFieldData writes name then date on each of ROW_XML_FILEINFO
	 * and ROW_DOC_FILEINFO.
	 */
	private static final int COL_FILEDATE = 3;
	/**
	 * é …ç›®åãªã‚„ã‚‰ã‚’é…ç½®ã™ã‚‹è¡Œ
	 */
	private static final int FIELD_TITLE = 4;

	/**
	 * ãƒ†ãƒ³ãƒ—ãƒ¬ãƒ¼ãƒˆéƒ¨åˆ†ã®ã‚·ãƒ¼ãƒˆå
	 */
	private static final String TMP_SHEET = "sheetname.template";
	/**
	 * å·®åˆ†åˆ†å…¨å‡ºåŠ›éƒ¨åˆ†ã®ã‚·ãƒ¼ãƒˆå
	 */
	private static final String ALL_SHEET = "sheetname.all";
	/**
	 * è¿½åŠ ã‚·ãƒ¼ãƒˆ
	 */
	private static final String ADD_SHEET = "sheetname.add";
	/**
	 * å‰Šé™¤ã‚·ãƒ¼ãƒˆ
	 */
	private static final String DEL_SHEET = "sheetname.delete";
	/**
	 * å¤‰æ›´ã‚·ãƒ¼ãƒˆ
	 */
	private static final String UPD_SHEET = "sheetname.update";
	/**
	 * ç„¡è¦–é …ç›®ã‚·ãƒ¼ãƒˆ
	 */
	private static final String NOENTRY_SHEET = "sheetname.noentry";
	/**
	 * Aiæ–¹ã®DB
	 */
	private static final String AI_DB = "comp.dest.ai";
	/**
	 * xmlæ–¹ã®DB
	 */
	private static final String XML_DB = "comp.src.xml";

	/**
	 * æ–°æ–‡æ›¸
	 */
	private static final String NEW_DOC = "comp.doc.new";
	/**
	 * æ—§æ–‡æ›¸
	 */
	private static final String OLD_DOC = "comp.doc.old";

	/**
	 * å‡ºåŠ›ãƒ¬ãƒãƒ¼ãƒˆç¨®é¡ã€‚
	 * 0(REPORTTYPE_ALL)ï¼šå…¨å‡ºåŠ›
	 * 1(REPORTTYPE_DIFF)ï¼šå·®åˆ†ã®ã¿å‡ºåŠ›
	 */
	private int reportType;

	/**
	 * ãƒ‰ãƒ¡ã‚¤ãƒ³åã‚’å–å¾—ã™ã‚‹
	 * 
	 * @return domainLabel ãƒ‰ãƒ¡ã‚¤ãƒ³å
	 */
	public String getDomainLabel() {
		// May be null, in which case setFieldData titles the sheet with the diff.info message
		// alone.
		return domainLabel;
	}

	/**
	 * ãƒ‰ãƒ¡ã‚¤ãƒ³åã‚’è¨­å®šã™ã‚‹
	 * 
	 * @param domainLabel
	 *            ãƒ‰ãƒ¡ã‚¤ãƒ³å
	 */
	public void setDomainLabel(String domainLabel) {
		// Used as a prefix of the title in cell (0,0), directly joined to the diff.info message
		// with no separator.
		this.domainLabel = domainLabel;
	}

	/**
	 * ä¿å­˜å…ˆã®ãƒ•ã‚¡ã‚¤ãƒ«ãƒ•ãƒ«ãƒ‘ã‚¹
	 */
	private String saveFilePath = new String();
	/**
	 * ãƒ†ãƒ³ãƒ—ï¿½ï¿½ï¿½ï¿½ãƒ¼ãƒˆã®ãƒ•ã‚¡ã‚¤ãƒ«åãƒ•ãƒ«ãƒ‘ã‚¹
	 */
	private String tempFilePath = new String();

	/**
	 * XMLãƒ•ã‚¡ã‚¤ãƒ«ã‚°ãƒ«ãƒ¼ãƒ—ã®å®Ÿæ—¥æ™‚
	 */
	private String xmlFileDate;
	/**
	 * DOCãƒ•ã‚¡ã‚¤ãƒ«ã‚°ãƒ«ãƒ¼ãƒ—ã®å®Ÿæ—¥æ™‚
	 */
	private String docFileDate;
	/**
	 * XMLãƒ•ã‚¡ã‚¤ãƒ«ã‚°ãƒ«ãƒ¼ãƒ—ã®FILENAME
	 */
	private String xmlFileName;
	/**
	 * DOCãƒ•ã‚¡ã‚¤ãƒ«ã‚°ãƒ«ãƒ¼ãƒ—ã®FILENAME
	 */
	private String docFileName;
	/**
	 * ãƒ•ã‚£ãƒ¼ãƒ«ãƒ‰æƒ…å ±
	 */
	private FieldBean fields;
	/**
	 * ã‚¢ã‚¤ãƒ†ãƒ ã‚­ãƒ¼ãƒãƒƒãƒ—(ã‚­ãƒ¼ãŒã‚¢ã‚¤ãƒ†ãƒ IDã®TreeMap\)
	 */
	private TreeMap<String, String> itemKey = new TreeMap<String, String>();
	/**
	 * ã‚¢ã‚¤ãƒ†ãƒ ã‚­ãƒ¼ãƒªã‚¹ãƒˆ
	 */
	private ArrayList<String> itemKeyList = new ArrayList<String>();
	/**
	 * XMLã‚°ãƒ«ãƒ¼ãƒ—ã®ã‚¢ã‚¤ãƒ†ãƒ ã®ä¿æŒ
	 */
	private HashMap<String, ItemBean> xmlItems = new HashMap<String, ItemBean>();
	/**
	 * DOCã‚°ãƒ«ãƒ¼ãƒ—ã®ã‚¢ã‚¤ãƒ†ãƒ ã®ä¿æŒ
	 */
	private HashMap<String, ItemBean> docItems = new HashMap<String, ItemBean>();
	/**
	 * å·®åˆ†ã‚¢ã‚¤ãƒ†ãƒ ã®ä¿æŒ
	 */
	private HashMap<String, ItemBean> diffItems = new HashMap<String, ItemBean>();
	/**
	 * ç„¡è¦–é …ç›®ã®ã¿ã‚’ä¿æŒ
	 */
	private HashMap<String, ItemBean> noEntryItems = new HashMap<String, ItemBean>();
	/**
	 * é …ç›®ã®é–‹å§‹åˆ—
	 */
	private int fieldStartCol;
	/**
	 * é …ç›®ã®æœ€çµ‚åˆ—
	 */
	private int fieldEndCol;
	/**
	 * ãƒ­ã‚±ãƒ¼ãƒ«æ–‡å­—åˆ—ã‚’ä¿æŒã™ã‚‹å¤‰æ•°ã€‚
	 */
	private String domainLabel;
	/**
	 * MessageResourcesã®ã‚¤ãƒŠãƒ¼ã‚¯ãƒ©ã‚¹ã‚’ä¿æŒã™ã‚‹å¤‰æ•°ã€‚
	 */
	private MessageResources internal = MessageResources.getMessageResources("jp.co.pelrimex.kumiwaza.LocalStrings");

	/**
	 * prope«˜ã‹ã‚‰ãƒ­ã‚±ãƒ¼ãƒ«æ–‡å­—åˆ—ã‚’å–å¾—ã™ã‚‹ã‚¤ãƒ³ã‚¹ãƒ‘ãƒ©ã‚¤ãƒ³ãƒ¡ã‚½ãƒƒãƒ‰ã€‚
	 * 
	 * @param key
	 *            ãƒ­ã‚±ãƒ¼ãƒ«æ–‡å­—åˆ—ã«å¯¾å¿œã™ã‚‹ãƒ—ãƒ­ãƒ‘ãƒ†ã‚£ã®ã‚­ãƒ¼
	 * @return ãƒ­ã‚±ãƒ¼ãƒ«æ–‡å­—åˆ—
	 */
	String getLocaleString(String key) {
		// Every sheet name and side label passes through here, so constants like sheetname.all are
		// message keys and the real sheet names come from the LocalStrings resources.
		return internal.getMessage(key);
	}

	/**
	 * ãƒ¬ãƒãƒ¼ãƒˆç¨®é¡ã®ã‚»ãƒƒã‚¿ãƒ¼ã€‚
	 * 
	 * @param type
	 *            ãƒ¬ãƒãƒ¼ãƒˆç¨®é¡
	 */
	public void setReportType(int type) {
		// Only equality with REPORTTYPE_ALL is tested, so any other value, REPORTTYPE_DIFF
		// included, drops items that are unchanged and have no no-entry property; the field
		// default 0 means full output.
		this.reportType = type;
	}

	/**
	 * ä¿å­˜ãƒ•ã‚¡ã‚¤ãƒ«åãƒ•ãƒ«ãƒ‘ã‚¹ã®ã‚»ãƒƒã‚¿ãƒ¼
	 * 
	 * @param filePath
	 *            ä¿å­˜ã™ã‚‹ãƒ•ã‚¡ã‚¤ãƒ«ã®å®Œå…¨ãƒ‘ã‚¹
	 */
	public void setSaveFilePath(String filePath) {
		// The workbook is written to this path only once, at the very end of a create method.
		this.saveFilePath = filePath;
	}

	/**
	 * ä¿å­˜ãƒ•ã‚¡ã‚¤ãƒ«åãƒ•ãƒ«ãƒ‘ã‚¹ã®ã‚»ãƒƒã‚¿ãƒ¼
	 * 
	 * @param filePath
	 *            ä¿å­˜ã™ã‚‹ãƒ•ã‚¡ã‚¤ãƒ«ã®å®Œå…¨ãƒ‘ã‚¹
	 */
	public void setTempFilePath(String filePath) {
		// Read by copyBook as the first step of both create methods, so it must point at a
		// workbook holding the template sheet.
		this.tempFilePath = filePath;
	}

	/**
	 * 
	 * XMLãƒ•ã‚¡ã‚¤ãƒ«ã‚°ãƒ«ãƒ¼ãƒ—ã®å®Ÿæ—¥æ™‚ã®ã‚»ãƒƒã‚¿ãƒ¼
	 * 
	 * @param ymd
	 *            XMLãƒ•ã‚¡ã‚¤ãƒ«ã‚°ãƒ«ãƒ¼ãƒ—ã®å®Ÿæ—¥æ™‚
	 */
	public void setXmlFileDate(String ymd) {
		// This value and the three file setters below are written as-is into the header cells by
		// setFieldData; a null is passed on to ConnectPoi unchanged.
		this.xmlFileDate = ymd;
	}

	/**
	 * 
	 * DOCãƒ•ã‚¡ã‚¤ãƒ«ã‚°ãƒ«ãƒ¼ãƒ—ã®å®Ÿæ—¥æ™‚ã®ã‚»ãƒƒã‚¿ãƒ¼
	 * 
	 * @param ymd
	 *            DOCãƒ•ã‚¡ã‚¤ãƒ«ã‚°ãƒ«ãƒ¼ãƒ—ã®å®Ÿæ—¥æ™‚
	 */
	public void setDocFileDate(String ymd) {
		this.docFileDate = ymd;
	}

	/**
	 * 
	 * XMLãƒ•ã‚¡ã‚¤ãƒ«ã‚°ãƒ«ãƒ¼ãƒ—ã®FILENAMEã®ã‚»ãƒƒã‚¿ãƒ¼
	 * 
	 * @param name
	 *            XMLãƒ•ã‚¡ã‚¤ãƒ«ã‚°ãƒ«ãƒ¼ãƒ—ã®FILENAME
	 */
	public void setXmlFileName(String name) {
		this.xmlFileName = name;
	}

	/**
	 * 
	 * DOCãƒ•ã‚¡ã‚¤ãƒ«ã‚°ãƒ«ãƒ¼ãƒ—ã®FILENAMEã®ã‚»ãƒƒã‚¿ãƒ¼
	 * 
	 * @param name
	 *            DOCãƒ•ã‚¡ã‚¤ãƒ«ã‚°ãƒ«ãƒ¼ãƒ—ã®FILENAME
	 */
	public void setDocFileName(String name) {
		this.docFileName = name;
	}

	/**
	 * ã‚­ãƒ¼ãƒãƒƒãƒ—ã‚’è¨­å®šã™ã‚‹
	 * 
	 * @param itemId
	 *            itemId
	 */
	public void setKeyValue(String itemId) {
		// itemKey serves only as a membership check; itemKeyList keeps first-insertion order, and
		// that order is the order rows are written. For example, calls with B, A, B leave the list
		// as [B, A].
		if (!itemKey.containsKey(itemId)) {
			itemKey.put(itemId, itemId);
			itemKeyList.add(itemId);
		}
	}

	/**
	 * 
	 * ãƒ•ã‚£ãƒ¼ãƒ«ãƒ‰æƒ…å ±ã‚’ã‚»ãƒƒãƒˆ
	 * 
	 * @param fields
	 *            ãƒ•ã‚£ãƒ¼ãƒ«ãƒ‰æƒ…å ±
	 */
	public void setFields(FieldBean fields) {
		// The name, column and ID lists read from this bean are indexed together, so entry i of
		// each must describe the same field.
		this.fields = fields;
	}

	/**
	 * XMLæ–¹ã‚¢ã‚¤ãƒ†ãƒ ã®è¨­å®š
	 * 
	 * @param itemId
	 *            ã‚¢ã‚¤ãƒ†ãƒ ã®ID
	 * @param item
	 *            ItemBean
	 */
	public void addXmlItem(String itemId, ItemBean item) {
		// The first item stored under an ID is kept and later ones are ignored; an item is written
		// only if its ID was also passed to setKeyValue.
		if (!xmlItems.containsKey(itemId)) {
			xmlItems.put(itemId, item);
		}

	}

	/**
	 * DOCæ–¹ã‚¢ã‚¤ãƒ†ãƒ ã®è¨­å®š
	 * 
	 * @param itemId
	 *            ã‚¢ã‚¤ãƒ†ãƒ ã®ID
	 * @param item
	 *            ItemBean
	 */
	public void addDocItem(String itemId, ItemBean item) {
		if (!docItems.containsKey(itemId)) {
			docItems.put(itemId, item);
		}
	}

	/**
	 * å·®åˆ†æƒ…å ±ã‚’è¨­å®šã™ã‚‹
	 * 
	 * @param itemId
	 *            ã‚¢ã‚¤ãƒ†ãƒ ã®ID
	 * @param item
	 *            ItemBean
	 */
	public void addDifferenceItem(String itemId, ItemBean item) {
		if (!diffItems.containsKey(itemId)) {
			diffItems.put(itemId, item);
		}
	}

	/**
	 * Read only by createDocumentDiffReport, which looks items up here by xmlItem.getItemId()
	 * rather than by the key from itemKeyList.
	 */
	public void addNoEntryItem(String itemId, ItemBean item) {
		if (!noEntryItems.containsKey(itemId)) {
			noEntryItems.put(itemId, item);
		}
	}

	/**
	 * Excelãƒ•ã‚¡ã‚¤ãƒ«ç”Ÿæˆãƒ¡ã‚¤ãƒ³. ãƒ†ãƒ³ãƒ—ï¿½ï¿½ï¿½ï¿½ãƒ¼ãƒˆã®ã‚³ãƒ”ãƒ¼ã€‚
	 * 
	 * @throws Exception
	 */
	public void createExcelMain() throws Exception {
		// A new ConnectPoi per call means every report starts from a fresh copy of the template.
		ConnectPoi poi = new ConnectPoi();
		// ãƒ†ãƒ³ãƒ—ï¿½ï¿½ï¿½ï¿½ãƒ¼ãƒˆã‚’ã‚³ãƒ”ãƒ¼ã—ãŸã„
		poi.copyBook(tempFilePath);

		// ãƒ•ã‚£ãƒ¼ãƒ«ãƒ‰åã‚’é…ç½®
		List<String> fieldNames = this.fields.getFieldsName();
		List<Integer> fieldCols = this.fields.getFieldsCol();

		// The header goes onto the template before cloning so all five sheets inherit it; this
		// call also sets fieldStartCol and fieldEndCol, which setRecordData needs.
		this.setFieldData(poi, getLocaleString(TMP_SHEET), fieldNames, fieldCols);

		// ã‚³ãƒ”ãƒ¼ã•ã‚ŒãŸãƒ†ãƒ³ãƒ—ï¿½ï¿½ï¿½ï¿½ãƒ¼ãƒˆã®ã‚·ãƒ¼ãƒˆã‚’å„ç¨®ã‚³ãƒ”ãƒ¼ã™ã‚‹
		poi.copySheet(getLocaleString(TMP_SHEET), getLocaleString(ALL_SHEET));
		poi.copySheet(getLocaleString(TMP_SHEET), getLocaleString(ADD_SHEET));
		poi.copySheet(getLocaleString(TMP_SHEET), getLocaleString(DEL_SHEET));
		poi.copySheet(getLocaleString(TMP_SHEET), getLocaleString(UPD_SHEET));
		poi.copySheet(getLocaleString(TMP_SHEET), getLocaleString(NOENTRY_SHEET));
		// Removing the template after the copies leaves only the five result sheets in the saved
		// workbook.
		poi.removeSheet(getLocaleString(TMP_SHEET));

		// fieldã®IDã‚’å–å¾—
		List<String> fieldIds = this.fields.getFieldsId();

		// æ›¸ãå‡ºã—è¡Œ
		int allRow = FIELD_TITLE + 1;
		// Every sheet starts writing at row 5 (FIELD_TITLE 4 plus 1), just under the field title
		// row, and each sheet advances its own counter from setRecordData's return value.
		int addRow = FIELD_TITLE + 1;
		int delRow = FIELD_TITLE + 1;
		int updRow = FIELD_TITLE + 1;
		int noentryRow = FIELD_TITLE + 1;

		// ã‚¢ã‚¤ãƒ†ãƒ åˆ†å‡ºåŠ›ã—ã¦ã¿ã‚‹
		Iterator<String> itemItr = itemKeyList.iterator();
		while (itemItr.hasNext()) {
			String itemKey = itemItr.next();
			boolean hasXml = false;
			boolean hasDoc = false;
			ItemBean xmlItem = new ItemBean();
			// These empty beans stand in when a side is absent; the branches below write only the
			// sides that were found.
			ItemBean docItem = new ItemBean();

			if (xmlItems.containsKey(itemKey)) {
				hasXml = true;
				xmlItem = xmlItems.get(itemKey);
			}

			if (docItems.containsKey(itemKey)) {
				hasDoc = true;
				docItem = docItems.get(itemKey);
			}

			// Items are classified by presence: both sides, xml only, or doc only; a key found in
			// neither map writes nothing.
			if (hasXml && hasDoc) {
				// A changed item is written as a pair, xml side first then doc side, to both the
				// update and the all sheets in pale blue, with changed cells turquoise.
				if (hasDifferenceInfo(docItem, xmlItem)) {
					// å·®åˆ†ãŒã‚ã‚‹å¤‰æ›´ã‚¢ã‚¤ãƒ†ãƒ 
					updRow = this.setRecordData(poi, getLocaleString(UPD_SHEET), updRow, fieldIds, fieldCols, xmlItem,
							getLocaleString(XML_DB), poi.PALE_BLUE, poi.TURQUOISE);
					updRow = this.setRecordData(poi, getLocaleString(UPD_SHEET), updRow, fieldIds, fieldCols, docItem,
							getLocaleString(AI_DB), poi.PALE_BLUE, poi.TURQUOISE);
					allRow = this.setRecordData(poi, getLocaleString(ALL_SHEET), allRow, fieldIds, fieldCols, xmlItem,
							getLocaleString(XML_DB), poi.PALE_BLUE, poi.TURQUOISE);
					allRow = this.setRecordData(poi, getLocaleString(ALL_SHEET), allRow, fieldIds, fieldCols, docItem,
							getLocaleString(AI_DB), poi.PALE_BLUE, poi.TURQUOISE);
				} else if (hasNoEntryInfo(xmlItem)) {
					// å·®åˆ†ãªã—ã€ç„¡è¦–é …ç›®ã‚ã‚Š
					allRow = this.setRecordData(poi, getLocaleString(ALL_SHEET), allRow, fieldIds, fieldCols, xmlItem,
							getLocaleString(XML_DB), poi.GREY_25_PERCENT, poi.GREY_50_PERCENT);
					// Passing 0 as rowColor skips the row fill for the doc side, so only its cell
					// colours show.
					allRow = this.setRecordData(poi, getLocaleString(ALL_SHEET), allRow, fieldIds, fieldCols, docItem,
							getLocaleString(AI_DB), (short) 0, poi.GREY_50_PERCENT);

					// Reaching this branch needs only one ignored property, but the no-entry sheet
					// also requires the item-level flag on the xml side.
					if (xmlItem.getItemNoEntry()) {
						noentryRow = this.setRecordData(poi, getLocaleString(NOENTRY_SHEET), noentryRow, fieldIds,
								fieldCols, xmlItem, getLocaleString(XML_DB), poi.GREY_25_PERCENT, poi.GREY_50_PERCENT);
						noentryRow = this.setRecordData(poi, getLocaleString(NOENTRY_SHEET), noentryRow, fieldIds,
								fieldCols, docItem, getLocaleString(AI_DB), (short) 0, poi.GREY_50_PERCENT);
					}
				} else {
					// Unchanged items with no ignored property are written in white only for a
					// full report; otherwise continue skips them without moving any row counter.
					if (this.reportType == REPORTTYPE_ALL) {
						// å·®åˆ†ãªã—ï¼ç„¡è¦–é …ç›®ãªã—
						allRow = this.setRecordData(poi, getLocaleString(ALL_SHEET), allRow, fieldIds, fieldCols,
								xmlItem, getLocaleString(XML_DB), poi.WHITE, poi.WHITE);
						allRow = this.setRecordData(poi, getLocaleString(ALL_SHEET), allRow, fieldIds, fieldCols,
								docItem, getLocaleString(AI_DB), poi.WHITE, poi.WHITE);
					} else {
						// å·®åˆ†ãªã—ã€éè¡¨ç¤ºã®æŒ‡å®šãªã‚‰éè¡¨ç¤ºã«ã™ã‚‹ã‚ˆ
						continue;
					}
				}

			} else if (hasXml && !hasDoc) {
				// xmlã®ã¿
				if (xmlItem.getItemNoEntry()) {
					// ç„¡è¦–ã‚¢ã‚¤ãƒ†ãƒ ã®å ´åˆã¯æ™®é€šã«å‡ºåŠ›ã™ã‚‹
					allRow = this.setRecordData(poi, getLocaleString(ALL_SHEET), allRow, fieldIds, fieldCols, xmlItem,
							getLocaleString(XML_DB), poi.GREY_25_PERCENT, poi.GREY_25_PERCENT);
					// An xml-only item flagged no-entry goes to the all and no-entry sheets in
					// light grey instead of being counted as an addition.
					noentryRow = this.setRecordData(poi, getLocaleString(NOENTRY_SHEET), noentryRow, fieldIds, fieldCols,
							xmlItem, getLocaleString(XML_DB), poi.GREY_25_PERCENT, poi.GREY_25_PERCENT);
				} else {
					// Any other xml-only item counts as an addition and goes to the all and add
					// sheets in rose.
					allRow = this.setRecordData(poi, getLocaleString(ALL_SHEET), allRow, fieldIds, fieldCols, xmlItem,
							getLocaleString(XML_DB), poi.ROSE, poi.ROSE);

					addRow = this.setRecordData(poi, getLocaleString(ADD_SHEET), addRow, fieldIds, fieldCols, xmlItem,
							getLocaleString(XML_DB), poi.ROSE, poi.ROSE);
				}

			} else if (!hasXml && hasDoc) {
				// Doc Onry
				allRow = this.setRecordData(poi, getLocaleString(ALL_SHEET), allRow, fieldIds, fieldCols, docItem,
						getLocaleString(AI_DB), poi.LIME, poi.LIME);
				// A doc-only item counts as a deletion and goes to the all and delete sheets in
				// lime.
				delRow = this.setRecordData(poi, getLocaleString(DEL_SHEET), delRow, fieldIds, fieldCols, docItem,
						getLocaleString(AI_DB), poi.LIME, poi.LIME);
			}
		}

		// Saving happens after every item is written; an exception from any earlier step
		// propagates, and then no file is saved.
		poi.saveBook(this.saveFilePath);
	}

	/**
	 * Excelã®ã‚¿ã‚¤ãƒˆãƒ«ç³»æƒ…å ±ã‚’ã‚»ãƒƒãƒˆã™ã‚‹ã€‚
	 * 
	 * @param poi
	 * @param sheetName
	 * @param fieldNames
	 * @param fieldCols
	 */
	private void setFieldData(ConnectPoi poi, String sheetName, List<String> fieldNames, List<Integer> fieldCols) {
		// The title is the domain label plus the diff.info message, or that message alone when no
		// label was set.
		String dLabel = getDomainLabel();
		if (dLabel == null) {
			dLabel = internal.getMessage("diff.info");
		} else {
			dLabel = dLabel + internal.getMessage("diff.info");
		}
		// ãƒªã‚¹ãƒˆãƒŒã‚¹ã‚¿ã‚¤ãƒˆãƒ«ã‚‹ã‚’ä¿å­˜ã™ã‚‹
		poi.setCellValue(sheetName, 0, 0, dLabel);

		// XMLãƒ•ã‚¡ã‚¤ãƒ«æ—¥ä»˜å‡ºåŠ›ã—ã¦ã¿ã‚‹
		poi.setCellValue(sheetName, ROW_XML_FILEINFO, COL_FILENAME, this.xmlFileName);
		poi.setCellValue(sheetName, ROW_XML_FILEINFO, COL_FILEDATE, this.xmlFileDate);

		// Book
		poi.setCellValue(sheetName, ROW_DOC_FILEINFO, COL_FILENAME, this.docFileName);
		poi.setCellValue(sheetName, ROW_DOC_FILEINFO, COL_FILEDATE, this.docFileDate);

		// ãƒ•ã‚£ãƒ¼ãƒ«ãƒ‰
		int firstCol = fieldCols.get(0);
		// Both bounds are seeded from index 0, so an empty column list throws
		// IndexOutOfBoundsException. The loop runs over fieldNames, so the column list must be at
		// least as long.
		int lastCol = fieldCols.get(0);
		for (int i = 0; i < fieldNames.size(); i++) {

			// This finds the field span; for example, columns [3, 1, 5] give a start of 1 and an
			// end of 5.
			if (firstCol > fieldCols.get(i)) {
				firstCol = fieldCols.get(i);
			}
			if (lastCol < fieldCols.get(i)) {
				lastCol = fieldCols.get(i);
			}
			poi.setCellValue(sheetName, FIELD_TITLE, fieldCols.get(i), fieldNames.get(i));
		}

		// Stored for setRecordData's row fills, which is why setFieldData must run before any
		// record is written.
		this.fieldStartCol = firstCol;
		this.fieldEndCol = lastCol;
	}


	/**
	 * å·®åˆ†æƒ…å ±ãŒã‚ã‚‹ã‹ã©ã†ã‹ Key, Value ã¨ã«å­˜åœ¨ã¯ã—ã¦ã„ã‚‹ã“ã¨å‰æã§å‘¼ã³å‡ºã•ã‚Œã¦ã„ãŸã„ã€‚
	 * 
	 * @param docItem
	 * @param xmlItem
	 * @return
	 */
	private boolean hasDifferenceInfo(ItemBean docItem, ItemBean xmlItem) {
		boolean diffSet = false;

		// ã‚¢ã‚¤ãƒ†ãƒ å·®åˆ†å€¤ãŒã‚ã‚‹ã‹ã€‚
		// ã¨ã‚Šã‚ãˆãšç„¡è¦–é …ç›®ç³»ä»¥å¤–
		if (docItem.getItemDifference() != DiffStatus.DATA_EQUALITY) {
			diffSet = true;
		}

		if (xmlItem.getItemDifference() != DiffStatus.DATA_EQUALITY) {
			diffSet = true;
		}

		// Each call prints its result to standard output.
		System.out.println("setDifferenceInfo " + diffSet);
		return diffSet;
	}

	/**
	 * 
	 * noentryæƒ…å ±ãŒã‚ã‚‹ã‹ã©ã†ã‹ã€‚
	 * 
	 * @param xmlItem
	 * @return
	 */
	private boolean hasNoEntryInfo(ItemBean xmlItem) {
		boolean ignore = false;

		// ãƒ—ãƒ­ãƒ‘ãƒ†ã‚£ã®ç„¡è¦–è¨­å®šãŒ1å€‹ã§ã‚‚ã‚ã‚Œã°trueã ã‚ˆã€‚
		for (int i = 0; i < xmlItem.getPropertyCount(); i++) {
			if (xmlItem.getPropertyNoEntry(i)) {
				ignore = true;
			}
		}
		return ignore;
	}

	/**
	 * ItemBeanã®å†…å®¹ã‹ã‚ˆã€ã¡ã‚ƒæŒ‡å®šã‚·ãƒ¼ãƒˆã«å‡ºåŠ›ã™ã‚‹ã‚ˆ <br>
	 * åˆ†ã‹ã‚Šã«ãã„ã‹ã‚‚ãªã€‚
	 * 
	 * @param sheet
	 *            ã‚·ãƒ¼ãƒˆå
	 * @param baseRow
	 *            è¡Œãƒ»ãƒ¬ã‚³ãƒ¼ãƒ‰æ•°ã®è¡Œä½ç½®
	 * @param dbName
	 *            DBåï¼ˆAIã‹XMLæƒ…ãƒ ï¼‰
	 * @param rowColor
	 *            è¡Œè‰²
	 * @param cellColor
	 *            ã‚¢ã‚¤ãƒ†ãƒ è‰²
	 */
	private int setRecordData(ConnectPoi poi, String sheet, int baseRow, List<String> fieldIds, List<Integer> fieldCols,
			ItemBean item, String dbName, short rowColor, short cellColor) {

		// addRow tracks the lowest row this item has used, and the method returns addRow + 1 as
		// the next free row for the sheet.
		int addRow = baseRow;

		// ä¸€å¤‰ï¼’ã¤åˆ†å‡ºã™ã‚ˆ
		if (rowColor != 0) {
			// Fills the base row across the field span; a rowColor of 0 means no row fill at all.
			poi.setCellBackGroundColor(sheet, baseRow, this.fieldStartCol, baseRow, this.fieldEndCol, rowColor);
		}

		for (int i = 0; i < item.getPropertyCount(); i++) {

			int row = 0;
			// ~0~100ã„ã‚ˆã„ã‚ˆå‡ºåŠ›ã™ã‚‹ã‚ˆ
			// ã„ã¾ã¯Rowã®åŠ ç®—ï¼ˆã‚ªãƒªã‚¸ãƒŠãƒ«ï¼‰ã«ã„ã‚ˆã‚“ã²ã‚‡ã†ã„ã„ã™ã‚‹ã‚ˆ
			if (item.getPropertyIndex(i) <= 1) {
				// Property indexes of 1 or less, including 0, all land on the base row.
				row = baseRow;
			} else {

				// è¤‡æ•°å­˜åœ¨ã—ã®æ™‚ã¨ã‹ã©ã†ã™ã‚‹œ
				// è¤‡æ•°å­˜åœ¨ã®æ™‚ã¨ã‹ã®å ´åˆã¨ã‹ã€ãŸã‹ä»¥ä¸Šã®åˆ†ã‚’æ¸¡ã•ã‚Œã¦ã‚‚ã‚ã‚Œã¯addRowãŒãã¡ã‚ƒã†ã®
				row = baseRow + item.getPropertyIndex(i) - 1;
				// Index n lands on baseRow + n - 1; for example, base 5 with index 3 gives row 7,
				// so addRow becomes 7 and the call returns 8. The fill is applied only when a row
				// goes past the current maximum, so each new row is filled once.
				if (addRow < row) {
					addRow = row;

					// rowã‚«ãƒ©ãƒ¼ã‚’è¨­å®šã™ã‚‹
					if (rowColor != 0) {
						poi.setCellBackGroundColor(sheet, row, this.fieldStartCol, row, this.fieldEndCol, rowColor);
					}
				}
			}

			// ã‚·ãƒ¼ãƒˆ,è¡Œ,åˆ—,æ–‡å­—åˆ— ã®é †
			// idã¨æ¯”è¼ƒã™ã‚‹ã‚ˆã€‚
			String propertyName = item.getPropertyName(i);
			// ã‚¹ãƒˆe®—ã«DBã‚«ãƒ©ãƒ å‡ºåŠ›ã ãªã‚‚
			poi.setCellValue(sheet, row, 0, dbName);

			// A property is matched to fields by ID; with no match only the column 0 label is
			// written on that row, and a field ID listed twice gets the value in both columns.
			for (int m = 0; m < fieldIds.size(); m++) {
				if (propertyName.equals(fieldIds.get(m))) {
					poi.setCellValue(sheet, row, fieldCols.get(m), item.getPropertyValue(i));

					// å·®åˆ†ã®ã‚ã‚‹é …ç›®
					switch (item.getPropertyDifference(i)) {
					// Cell colours override the row fill: lime for DOCUMENT_ONLY, rose for
					// DATA_ONLY, the caller's cellColor for DIFFER_DATA, and none for any other
					// status.
					case DiffStatus.DOCUMENT_ONLY:
						// ãªã„é …ç›®
						poi.setCellBackGroundColor(sheet, row, fieldCols.get(m), poi.LIME);
						break;
					case DiffStatus.DATA_ONLY:
						// æ–°è¦é …ç›®ï¼
						poi.setCellBackGroundColor(sheet, row, fieldCols.get(m), poi.ROSE);
						break;
					case DiffStatus.DIFFER_DATA:
						// å¤‰æ›´ã ã‚ˆï¼
						poi.setCellBackGroundColor(sheet, row, fieldCols.get(m), cellColor);
						break;
					default:
						break;
					}

					// ç„¡è¦–é …ç›®
					if (!item.getItemNoEntry() && item.getPropertyNoEntry(i)) {

						// An ignored property turns dark grey, overriding the diff colour set
						// above, except when the whole item is flagged no-entry.
						poi.setCellBackGroundColor(sheet, row, fieldCols.get(m), poi.GREY_50_PERCENT);
					}
				}
			}
		}
		// ã‚«ã‚¦ãƒ³ã‚¿ã®inté‚ã„ã‚Œã†ã‹ã¨ã
		return addRow + 1;
	}

	/**
	 * Excelãƒ•ã‚¡ã‚¤ãƒ«ç”Ÿæˆãƒ¡ã‚¤ãƒ³.
	 * 
	 * @throws Exception
	 */
	public void createDocumentDiffReport() throws Exception {
		// Runs the same steps as createExcelMain, but labels the xml side OLD_DOC and the doc side
		// NEW_DOC, and takes the no-entry decision from noEntryItems.
		ConnectPoi poi = new ConnectPoi();
		// ãƒ†ãƒ³ãƒ—ï¿½ï¿½ï¿½ï¿½ãƒ¼ãƒˆã‚’ã‚³ãƒ”ãƒ¼ã—ãŸã„
		poi.copyBook(tempFilePath);

		// ãƒ•ã‚£ãƒ¼ãƒ«ãƒ‰åã‚’é…ç½®
		List<String> fieldNames = this.fields.getFieldsName();
		List<Integer> fieldCols = this.fields.getFieldsCol();

		this.setFieldData(poi, getLocaleString(TMP_SHEET), fieldNames, fieldCols);

		// ã‚³ãƒ”ãƒ¼ã•ã‚ŒãŸãƒ†ãƒ³ãƒ—ï¿½ï¿½ï¿½ï¿½ãƒ¼ãƒˆã®ã‚·ãƒ¼ãƒˆã‚’å„ç¨®ã‚³ãƒ”ãƒ¼ã™ã‚‹
		poi.copySheet(getLocaleString(TMP_SHEET), getLocaleString(ALL_SHEET));
		poi.copySheet(getLocaleString(TMP_SHEET), getLocaleString(ADD_SHEET));
		poi.copySheet(getLocaleString(TMP_SHEET), getLocaleString(DEL_SHEET));
		poi.copySheet(getLocaleString(TMP_SHEET), getLocaleString(UPD_SHEET));
		poi.copySheet(getLocaleString(TMP_SHEET), getLocaleString(NOENTRY_SHEET));
		poi.removeSheet(getLocaleString(TMP_SHEET));

		// fieldã®IDã‚’å–å¾—
		List<String> fieldIds = this.fields.getFieldsId();

		// æ›¸ãå‡ºã—è¡Œ
		int allRow = FIELD_TITLE + 1;
		int addRow = FIELD_TITLE + 1;
		int delRow = FIELD_TITLE + 1;
		int updRow = FIELD_TITLE + 1;
		int noentryRow = FIELD_TITLE + 1;

		// ã‚¢ã‚¤ãƒ†ãƒ åˆ†å‡ºåŠ›ã—ã¦ã¿ã‚‹
		Iterator<String> itemItr = itemKeyList.iterator();
		while (itemItr.hasNext()) {
			String itemKey = itemItr.next();
			boolean hasXml = false;
			boolean hasDoc = false;
			ItemBean xmlItem = new ItemBean();
			ItemBean docItem = new ItemBean();

			if (xmlItems.containsKey(itemKey)) {
				hasXml = true;
				xmlItem = xmlItems.get(itemKey);
			}

			if (docItems.containsKey(itemKey)) {
				hasDoc = true;
				docItem = docItems.get(itemKey);
			}

			if (hasXml && hasDoc) {
				if (hasDifferenceInfo(docItem, xmlItem)) {
					// å·®åˆ†ãŒã‚ã‚‹å¤‰æ›´ã‚¢ã‚¤ãƒ†ãƒ 
					updRow = this.setRecordData(poi, getLocaleString(UPD_SHEET), updRow, fieldIds, fieldCols, xmlItem,
							getLocaleString(OLD_DOC), poi.PALE_BLUE, poi.TURQUOISE);
					updRow = this.setRecordData(poi, getLocaleString(UPD_SHEET), updRow, fieldIds, fieldCols, docItem,
							getLocaleString(NEW_DOC), poi.PALE_BLUE, poi.TURQUOISE);
					allRow = this.setRecordData(poi, getLocaleString(ALL_SHEET), allRow, fieldIds, fieldCols, xmlItem,
							getLocaleString(OLD_DOC), poi.PALE_BLUE, poi.TURQUOISE);
					allRow = this.setRecordData(poi, getLocaleString(ALL_SHEET), allRow, fieldIds, fieldCols, docItem,
							getLocaleString(NEW_DOC), poi.PALE_BLUE, poi.TURQUOISE);
				} else if (hasNoEntryInfo(xmlItem)) {
					// å·®åˆ†ãªã—ã€ç„¡è¦–é …ç›®ã‚ã‚Š
					allRow = this.setRecordData(poi, getLocaleString(ALL_SHEET), allRow, fieldIds, fieldCols, xmlItem,
							getLocaleString(OLD_DOC), poi.GREY_25_PERCENT, poi.GREY_50_PERCENT);
					allRow = this.setRecordData(poi, getLocaleString(ALL_SHEET), allRow, fieldIds, fieldCols, docItem,
							getLocaleString(NEW_DOC), (short) 0, poi.GREY_50_PERCENT);

					// The entry is looked up by the xml item's own ID; if it is missing,
					// noEntryItem is null and the no-entry sheet is skipped, while the rows
					// written are still those of xmlItem.
					ItemBean noEntryItem = this.noEntryItems.get(xmlItem.getItemId());
					if (noEntryItem != null && noEntryItem.getItemNoEntry()) {
						noentryRow = this.setRecordData(poi, getLocaleString(NOENTRY_SHEET), noentryRow, fieldIds,
								fieldCols, xmlItem, getLocaleString(OLD_DOC), poi.GREY_25_PERCENT, poi.GREY_50_PERCENT);
						noentryRow = this.setRecordData(poi, getLocaleString(NOENTRY_SHEET), noentryRow, fieldIds,
								fieldCols, docItem, getLocaleString(NEW_DOC), (short) 0, poi.GREY_50_PERCENT);
					}
				} else {
					if (this.reportType == REPORTTYPE_ALL) {
						// å·®åˆ†ãªã—ï¼ç„¡è¦–é …ç›®ãªã—
						allRow = this.setRecordData(poi, getLocaleString(ALL_SHEET), allRow, fieldIds, fieldCols,
								xmlItem, getLocaleString(OLD_DOC), poi.WHITE, poi.WHITE);
						allRow = this.setRecordData(poi, getLocaleString(ALL_SHEET), allRow, fieldIds, fieldCols,
								docItem, getLocaleString(NEW_DOC), poi.WHITE, poi.WHITE);
					} else {
						// å·®åˆ†ãªã—ã€éè¡¨ç¤ºã®æŒ‡å®šãªã‚‰éè¡¨ç¤ºã«ã™ã‚‹ã‚ˆ
						continue;
					}
				}

			} else if (hasXml && !hasDoc) {
				// xmlã®ã¿
				ItemBean noEntryItem = this.noEntryItems.get(xmlItem.getItemId());
				// An xml-only item without a flagged noEntryItems entry is treated as an addition,
				// whatever flag the xml item carries itself.
				if (noEntryItem != null && noEntryItem.getItemNoEntry()) {
					// ç„¡è¦–ã‚¢ã‚¤ãƒ†ãƒ ã®å ´åˆã¯æ™®é€šã«å‡ºåŠ›ã™ã‚‹
					allRow = this.setRecordData(poi, getLocaleString(ALL_SHEET), allRow, fieldIds, fieldCols, xmlItem,
							getLocaleString(OLD_DOC), poi.GREY_25_PERCENT, poi.GREY_25_PERCENT);
					noentryRow = this.setRecordData(poi, getLocaleString(NOENTRY_SHEET), noentryRow, fieldIds, fieldCols,
							xmlItem, getLocaleString(OLD_DOC), poi.GREY_25_PERCENT, poi.GREY_25_PERCENT);
				} else {
					allRow = this.setRecordData(poi, getLocaleString(ALL_SHEET), allRow, fieldIds, fieldCols, xmlItem,
							getLocaleString(OLD_DOC), poi.ROSE, poi.ROSE);

					addRow = this.setRecordData(poi, getLocaleString(ADD_SHEET), addRow, fieldIds, fieldCols, xmlItem,
							getLocaleString(OLD_DOC), poi.ROSE, poi.ROSE);
				}

			} else if (!hasXml && hasDoc) {
				// Doc Onry
				allRow = this.setRecordData(poi, getLocaleString(ALL_SHEET), allRow, fieldIds, fieldCols, docItem,
						getLocaleString(NEW_DOC), poi.LIME, poi.LIME);
				delRow = this.setRecordData(poi, getLocaleString(DEL_SHEET), delRow, fieldIds, fieldCols, docItem,
						getLocaleString(NEW_DOC), poi.LIME, poi.LIME);
			}
		}

		// As in createExcelMain, the workbook is saved once, after the loop.
		poi.saveBook(this.saveFilePath);
	}
}
