package se.sytazo.singleplayerkilleturbohd;

/**
 * One playing card: nummer is its value and bild a picture resource id; namn is set only for
 * special cards.
 */
public class Killekort {
	boolean ihand = false;
	int bild;
	int nummer;
	int owner;
	String namn;
	
	/**
	 * Constructor for ordinary card.
	 * @param number
	 * @param picture
	 */
	Killekort(int number, int picture){
		bild = picture;
		nummer = number;
	}
	/**
	 * Constructor for special card.
	 * @param number
	 * @param picture
	 * @param name
	 */
	Killekort(int number, int picture, String name){
		bild = picture;
		nummer = number;
		namn = name;
	}
	
	public int getValue(){return nummer;}
}
