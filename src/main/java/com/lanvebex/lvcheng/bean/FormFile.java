/*
 * Immutable holder pairing a file with the name to send and the form field it goes under, all
 * fixed by the constructor.
 */
package com.lanvebex.lvcheng.bean;

import java.io.File;

/**
 * 表单中要上传的一个文件
 */
public class FormFile {

	/** 文件 */
	private File file;
	/** 文件名 */
	private String filename;
	/** 表单字段名 */
	private String parameterName;

	public FormFile(File file, String filename, String parameterName) {
		this.file = file;
		this.filename = filename;
		this.parameterName = parameterName;
	}

	public File getFile() {
		return file;
	}

	public String getFilename() {
		return filename;
	}

	public String getParameterName() {
		return parameterName;
	}
}
