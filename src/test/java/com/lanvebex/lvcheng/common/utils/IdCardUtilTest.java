/*
 * Tests IdCardUtil's age from the birth date inside an 18-character number, and its check of
 * length, date and final check character.
 */
package com.lanvebex.lvcheng.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

/** 出游人选择按身份证年龄（>=12 为成人）分成人/儿童；添加出游人只收有效身份证 */
public class IdCardUtilTest {

	/**
	 * Builds an 18-character number: a fixed 6-digit prefix, a birth date yyyyMMdd shifted from
	 * today by years and days, and 0011 as the last four.
	 */
	private static String idBornYearsAgo(int years, int extraDays) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.YEAR, -years);
		c.add(Calendar.DAY_OF_MONTH, extraDays);
		return "110105" + new SimpleDateFormat("yyyyMMdd").format(c.getTime()) + "0011";
	}

	@Test
	public void ageCountsFullYearsFromTheBirthDateInTheNumber() {
		assertEquals(12, IdCardUtil.getAge(idBornYearsAgo(12, 0)));
		// A birthday due tomorrow gives 11: a year counts only once the birthday has passed.
		assertEquals(11, IdCardUtil.getAge(idBornYearsAgo(12, 1)));
		assertEquals(35, IdCardUtil.getAge(idBornYearsAgo(35, -1)));
	}

	@Test
	public void validNumberNeedsEighteenCharsARealBirthDateAndTheCheckDigit() {
		assertTrue(IdCardUtil.isValid("11010519491231002X"));
		// Lowercase x is accepted as the check character too.
		assertTrue(IdCardUtil.isValid("11010519491231002x"));
		// The same digits with another check character fail, as do 17 characters, month 13 and an
		// empty string.
		assertFalse(IdCardUtil.isValid("110105194912310021"));
		assertFalse(IdCardUtil.isValid("11010519491231002"));
		assertFalse(IdCardUtil.isValid("110105194913310025"));
		assertFalse(IdCardUtil.isValid(""));
	}
}
