package net.prileto.elberia;

/**
 * Inner R for application module.
 * 僅宣告 app 模組相關資源 ID 常數。
 */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 2131034144;

    public static int purple_200 = 2131034192;

    public static int purple_500 = 2131034193;

    public static int purple_700 = 2131034194;

    public static int teal_200 = 2131034207;

    public static int teal_700 = 2131034208;

    public static int white = 2131034213;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_launcher_background = 2131165284;

    public static int ic_launcher_foreground = 2131165285;

    public static int ic_launcher_monochrome = 2131165286;

    public static int marker = 2131165306;

    public static int marker_pending = 2131165307;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131492864;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131558430;
  }

  public static final class style {
    private style() {}

    public static int Theme_ElbeRia = 2131624205;
  }

  public static final class xml {
    private xml() {}

    public static int file_paths = 2131755008;
  }
}
