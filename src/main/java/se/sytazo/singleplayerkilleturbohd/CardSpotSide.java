/*
 * A side card slot view that holds at most one card. It shows an empty-slot image when empty and a
 * card-back image while a card sits in it. onMeasure sizes the view from its height and sets the
 * width to 1.35 times that height. playCard hands the card out, clears the slot and restores the
 * empty image.
 */
package se.sytazo.singleplayerkilleturbohd;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

public class CardSpotSide extends CardSpot{
	Killekort cardinspot;
	boolean hasCard = false;
	private int height; // Used for storing the height of the side card slot.
	Resources res = getResources();
	boolean harspelatsdennarunda = false;
	
	public CardSpotSide(Context context) {
		super(context);
		setup();
	}

	public CardSpotSide(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	public CardSpotSide(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		// Example: an exact height of 400 px gives a width of (int)(400 * 1.35) = 540.
		// measureHeight runs twice here and caches the height both times.
		int width = (int) (measureHeight(heightMeasureSpec)*1.35);
		setMeasuredDimension(width, measureHeight(heightMeasureSpec));
	}
	
	private int measureHeight(int measureSpec){
		int result = 0;
		
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		
		if (specMode == MeasureSpec.EXACTLY) {
			// "exakt" specificerad
			result = specSize;
		} else {
			// Without an exact spec, 1123 px is the starting height, and under AT_MOST it is
			// capped at the spec size.
			result = 1123;
			
			if (specMode == MeasureSpec.AT_MOST){
				result = Math.min(result, specSize);
			}
		}
		height = result; // sparar antal pixlar som höjdmått
		return result;
	}
	
	private int measureWidth(int measureSpec){
		int result = 0;
		
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			result = height;
			
			if (specMode == MeasureSpec.AT_MOST){
				result = Math.min(result, specSize);
			}	
		}
		return result;
	}
	
	private void setup(){
		setImageResource(R.drawable.emptyspotside);
	}
	@Override
	public void addCard(Killekort kort) {// adds a single card
		cardinspot = kort;
		this.setImageResource(R.drawable.bakhor);
	}
	@Override
	public Killekort playCard() {
		// The result is null when the slot is empty.
		Killekort playcard = cardinspot;
		cardinspot = null;
		this.setImageResource(R.drawable.emptyspotside);
		return playcard;
	}
	@Override
	public Killekort checkCard() {
		return cardinspot;
	}
	
	@Override
	public void refresh() {
		this.setImageResource(R.drawable.bakhor);
	}
}
