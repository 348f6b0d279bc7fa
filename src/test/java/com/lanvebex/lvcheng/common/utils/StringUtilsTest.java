package com.lanvebex.lvcheng.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** 填写联系人：手机号须为 1 开头的 11 位，邮箱须合格式，才可提交订单 */
public class StringUtilsTest {

	@Test
	public void contactPhoneMustBeElevenDigitMobile() {
		assertTrue(StringUtils.isMobile("13800000000"));
		assertFalse(StringUtils.isMobile("1380000000"));
		assertFalse(StringUtils.isMobile("23800000000"));
		assertFalse(StringUtils.isMobile("1380000000a"));
	}

	@Test
	public void contactEmailMustLookLikeAnAddress() {
		assertTrue(StringUtils.isEmail("zhang.san@example.com"));
		assertFalse(StringUtils.isEmail("zhang.san@"));
		assertFalse(StringUtils.isEmail("example.com"));
	}
}
