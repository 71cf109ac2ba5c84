package unnamed;

import valnofen.xx.total.video.convertor.R;

/**
 * PaperButton's attributes, at the indices that its constructor reads them by.
 */
public class StyleableAttrs {

	public static final int[] PaperButton = { R.attr.paper_text, R.attr.paper_text_size,
			R.attr.paper_text_color, R.attr.paper_font, R.attr.paper_color,
			R.attr.paper_corner_radius, R.attr.paper_shadow_radius, R.attr.paper_shadow_dx,
			R.attr.paper_shadow_dy, R.attr.paper_shadow_color };

}
