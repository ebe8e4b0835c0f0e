package ro.dradelin.picturegallery;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int shouldShowDescriptionTextViews = 2130969644;

    private attr() {
    }
  }

  public static final class color {
    public static final int black = 2131099681;

    public static final int semitransparent = 2131100461;

    public static final int transparent = 2131100473;

    public static final int white = 2131100475;

    private color() {
    }
  }

  public static final class dimen {
    public static final int double_margin = 2131165333;

    public static final int half_margin = 2131165374;

    public static final int image_gallery_description_textview_height = 2131165382;

    public static final int image_gallery_view_height = 2131165383;

    public static final int image_gallery_view_width = 2131165384;

    public static final int main_margin = 2131165770;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int ic_arrow_left_white_24dp = 2131230962;

    public static final int ic_check_circle_yellow_72dp = 2131230973;

    public static final int ic_close_box_grey_24dp = 2131230977;

    public static final int ic_rotate_left_white_24dp = 2131231012;

    public static final int ic_rotate_right_white_24dp = 2131231013;

    public static final int ic_select_all_white_24dp = 2131231017;

    public static final int ic_share_variant_white_24dp = 2131231019;

    private drawable() {
    }
  }

  public static final class id {
    public static final int pg___backButton = 2131362313;

    public static final int pg___checkedIndicatorView = 2131362314;

    public static final int pg___deleteButton = 2131362315;

    public static final int pg___descriptionLabel = 2131362316;

    public static final int pg___descriptionTextView = 2131362317;

    public static final int pg___imageView = 2131362318;

    public static final int pg___imagesFlowLayout = 2131362319;

    public static final int pg___noPicturesLabel = 2131362320;

    public static final int pg___rotateLeftButton = 2131362321;

    public static final int pg___rotateRightButton = 2131362322;

    public static final int pg___selectAllButton = 2131362323;

    public static final int pg___shareButton = 2131362324;

    public static final int pg___viewPager = 2131362325;

    public static final int pg___zoomableImageView = 2131362326;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_view_image_gallery = 2131558439;

    public static final int activity_view_single_image = 2131558440;

    public static final int cell_gallery_page = 2131558445;

    public static final int cell_inline_gallery_image = 2131558446;

    public static final int view_inline_gallery = 2131558577;

    private layout() {
    }
  }

  public static final class string {
    public static final int long_tap_on_picture_to_enter_multiple_selection_mode = 2131951844;

    public static final int no_pictures = 2131951958;

    public static final int please_select_pictures = 2131951973;

    private string() {
    }
  }

  public static final class styleable {
    public static final int InlineGalleryView_shouldShowDescriptionTextViews = 0;

    public static final int InlineGalleryWithFilesView_shouldShowDescriptionTextViews = 0;

    public static final int[] InlineGalleryView = {
      2130969644
    };
    public static final int[] InlineGalleryWithFilesView = {
      2130969644
    };

    private styleable() {
    }
  }
}
