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
		// Height is 1.35 times the measured width; the height spec is ignored. Without an exact
		// width, 832 px is used, capped by the spec size under AT_MOST.
		int width = resolveSize(832, widthMeasureSpec);
		setMeasuredDimension(width, (int) (width*1.35));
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
