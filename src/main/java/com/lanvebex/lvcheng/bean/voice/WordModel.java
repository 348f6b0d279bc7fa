/*
 * Holds one recognized word in the public string field w.
 */
package com.lanvebex.lvcheng.bean.voice;

/**
 * 讯飞听写结果中的一个词
 */
public class WordModel {
	public String w;
}
