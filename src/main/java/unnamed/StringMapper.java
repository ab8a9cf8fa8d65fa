package unnamed;

/**
 * 用于转换一个字符串。
 *
 * (Used to convert a string.)
 */
public interface StringMapper {

  /**
   * 将一个字符串转换为另一个字符串。
   *
   * @param text The string to be converted. 要转换的字符串。
   * @return The converted string. 转换后的字符串。
   */
  String transform(String text);
}
