package unnamed;

/** appcompat's MenuPopup: a list menu shown in a popup window. */
public abstract class MenuPopupBase implements ShowableMenu {
}
