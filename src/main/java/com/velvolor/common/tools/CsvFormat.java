/*
 * Holds CSV options as public mutable fields with default values, read through getters. Only the
 * encoding has a setter, and that setter ignores null.
 */
package com.velvolor.common.tools;

public class CsvFormat implements Cloneable {

	// 是否忽略首部
	public boolean ignoreHeader = false;
	// 是否删除字符首尾的空格
	public boolean trimValues = true;
	// csv文件的编码格式
	public String encoding = "UTF-8";
	// 是否允许引号
	public boolean allowQuoted = false;
	// 空字符替代String
	public String nullString = null;
	// 引号包围的属性，是否删除引号
	public boolean ignoreSurrounding = false;
	// 是否允许属性中的注释
	public boolean allowComments = false;

	// 记录分隔符
	public String recordSeparator = "\n";
	
	/**
	 * Defaults to false and is read through isEscapeEnabled.
	 */
	public boolean escapeEnabled = false;
	public boolean firstRecordAsHeader=false;
	/**
	 * Defaults to the double quote character.
	 */
	public char quoteChar='"';
	/**
	 * A null argument keeps the current value, which is UTF-8 unless it was changed, so null can
	 * reach this field only by assigning it directly.
	 */
	public void setEncoding(String encoding) {
		if (encoding != null) {
			this.encoding = encoding;
		}
	}

	public boolean isFirstRecordAsHeader() {
		return firstRecordAsHeader;
	}

	public boolean isAllowQuoted() {
		return allowQuoted;
	}

	public String getEncoding() {
		return encoding;
	}

	public boolean isIgnoreSurrounding() {
		return ignoreSurrounding;
	}

	public String getNullString() {
		return nullString;
	}

	public boolean isTrimValues() {
		return trimValues;
	}

	public boolean isEscapeEnabled() {
		return escapeEnabled;
	}

	public String getRecordSeparator() {
		return recordSeparator;
	}

	public boolean isAllowComments() {
		return allowComments;
	}

	public boolean isIgnoreHeader() {
		return ignoreHeader;
	}

	public char getQuoteChar() {
		return quoteChar;
	}

	// Constructors

	public CsvFormat() {
		// Every option keeps the default from its field initializer.
		super();
	}
}
