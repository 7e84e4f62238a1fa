package giil.util;

/**
 * Lunar calendar (음력) companion of MonthView. MonthView creates one and calls nothing on it yet.
 */
public class eumlyeok {
}
