/*
 * Checked exception with no message or cause; the MainFrame argument is not kept.
 */
package garrelia;

final class ConfigException extends Exception {
    ConfigException(MainFrame controller) { super(); }
}
