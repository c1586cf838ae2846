package unnamed;

/** appcompat's MenuPopupHelper: a = the popup it shows (null until made). */
public class i11 {
    public g11 popup;

    public g11 a() {
        return popup;
    }
}
