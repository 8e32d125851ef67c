package menus;

/** A menu handed to menu callbacks. */
public class MenuModel {
}
