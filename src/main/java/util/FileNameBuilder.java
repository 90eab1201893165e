/*
 * Concatenates strings with a StringBuilder; no parts give an empty string, and a null part
 * appends the text null.
 */
package util;

public class FileNameBuilder {

    /**
     * Joins the parts in order, with nothing between them.
     */
    public static String build(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
