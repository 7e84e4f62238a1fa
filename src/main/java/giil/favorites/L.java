package giil.favorites;

/**
 * The app's labels, English at index 0 and Korean at index 1, chosen by G.lang.
 */
public class L {
	public static String[] ok = {"OK", "확인"};
	public static String[] googlevoice = {"No speech recogniser is installed.", "음성 인식기가 설치되어 있지 않습니다."};
	public static String[] app_name = {"Favorites", "즐겨찾기"};
	public static String[] add = {"Add", "추가"};
}
