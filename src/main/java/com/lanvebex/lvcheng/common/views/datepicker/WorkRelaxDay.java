/*
 * Plain public record of one calendar date and whether that date is a working day.
 */
package com.lanvebex.lvcheng.common.views.datepicker;

/** 调休的上班日或休息日（月份从1起） */
public class WorkRelaxDay {
	public int year;
	public int month;
	public int day;
	public boolean work;
}
