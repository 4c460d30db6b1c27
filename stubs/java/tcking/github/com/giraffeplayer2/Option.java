// Stand-in for GiraffePlayer2 (tcking.github.com.giraffeplayer2, not served here; its ijkplayer native decoder cannot load): only the members this app calls, written from its callers.
package tcking.github.com.giraffeplayer2;

/** One player option: category, name and value. */
public class Option {
    private final int category;
    private final String name;
    private final Object value;

    private Option(int category, String name, Object value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }

    public static Option create(int category, String name, Long value) {
        return new Option(category, name, value);
    }
}
