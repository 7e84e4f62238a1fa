/*
 * Bilingual labels in two forms: public two-element arrays, which callers index with this
 * package's G.lang themselves, and methods that return the entry for the current G.lang through
 * pick. Index 0 holds the English text and index 1 the Korean one in every array and every call.
 */
package com.veltelor.util;

/**
 * The kit's labels, English at index 0 and Korean at index 1, chosen by G.lang.
 */
public class L {
	/**
	 * The twelve month arrays run in calendar order, so month01 is the first month.
	 */
	public static String[] month01 = {"Jan", "1월"};
	public static String[] month02 = {"Feb", "2월"};
	public static String[] month03 = {"Mar", "3월"};
	public static String[] month04 = {"Apr", "4월"};
	public static String[] month05 = {"May", "5월"};
	public static String[] month06 = {"Jun", "6월"};
	public static String[] month07 = {"Jul", "7월"};
	public static String[] month08 = {"Aug", "8월"};
	public static String[] month09 = {"Sep", "9월"};
	public static String[] month10 = {"Oct", "10월"};
	public static String[] month11 = {"Nov", "11월"};
	public static String[] month12 = {"Dec", "12월"};
	public static String[] year = {"", "년"};
	public static String[] apply = {"Apply", "적용"};
	public static String[] save = {"Save", "저장"};
	public static String[] delete = {"Delete", "삭제"};

	/**
	 * Returns labels[G.lang]; with two labels per call, a G.lang other than 0 or 1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static String pick(String... labels) { return labels[G.lang]; }

	/**
	 * Each method reads G.lang at the moment of the call, so a language change shows up in every
	 * label fetched afterwards.
	 */
	public static String close() { return pick("Close", "닫기"); }
	public static String add() { return pick("Add", "추가"); }
	public static String ok() { return pick("OK", "확인"); }
	public static String clear() { return pick("Clear", "지움"); }
	public static String password() { return pick("Password", "비밀번호"); }
	public static String guPassword() { return pick("Current password", "현재 비밀번호"); }
	public static String newPassword() { return pick("New password", "새 비밀번호"); }
	public static String confirmPassword() { return pick("Confirm password", "비밀번호 확인"); }
	public static String initPass() { return pick("The initial password is 1111.", "초기 비밀번호는 1111입니다."); }
	public static String okPass() { return pick("The password has been changed.", "비밀번호가 변경되었습니다."); }
	public static String notPassword() { return pick("Wrong password.", "비밀번호가 틀립니다."); }
	public static String notConfirmPassword() { return pick("The passwords do not match.", "비밀번호가 일치하지 않습니다."); }
	public static String colorBox() { return pick("Colour", "색상"); }
	public static String trans() { return pick("Alpha", "투명"); }
}
