package se.sytazo.singleplayerkilleturbohd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Upright card slot: height is derived from width, and it holds at most one card. A slot marked
 * spelarspot belongs to the user and shows its card face up; any other shows the back.
 */
public class CardSpot extends ImageView {
	Killekort cardinspot;
	boolean spelarspot = false;
	boolean harspelatsdennarunda = false;

	public CardSpot(Context context) {
		super(context);
		setup();
	}

	public CardSpot(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	public CardSpot(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		// Height is 1.35 times the measured width; the height spec is ignored.
		int width = measureWidth(widthMeasureSpec);
		setMeasuredDimension(width, (int) (width*1.35));
	}

	private int measureWidth(int measureSpec){
		int result = 0;

		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			// Without an exact width, 832 px is used, capped by the spec size under AT_MOST.
			result = 832;

			if (specMode == MeasureSpec.AT_MOST){
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	private void setup(){
		setImageResource(R.drawable.emptyspot);
	}

	public void addCard(Killekort kort) {// adds a single card
		cardinspot = kort;
		refresh();
	}

	public Killekort playCard() {
		// The result is null when the slot is empty.
		Killekort playcard = cardinspot;
		cardinspot = null;
		this.setImageResource(R.drawable.emptyspot);
		return playcard;
	}

	public Killekort checkCard() {
		return cardinspot;
	}

	public void refresh() {
		if (cardinspot == null) this.setImageResource(R.drawable.emptyspot);
		else if (spelarspot) this.setImageResource(cardinspot.bild);
		else this.setImageResource(R.drawable.bakvert);
	}
}
