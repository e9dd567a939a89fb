/*
 * Pairs a space value, widened from int to float on construction, with a repetition count;
 * toString prints both.
 */
package garrelia;

final class SpazioRipetizioni {
    float spazio;
    int ripetizioni;

    SpazioRipetizioni(int spazio, int ripetizioni) {
        this.spazio = spazio;
        this.ripetizioni = ripetizioni;
    }

    @Override
    final public String toString() {
        return " Spazio=" + spazio + "\t ripetizioni"
                + ripetizioni + "\n";
    }

}
