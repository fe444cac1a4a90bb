package net.sf.talmetec.gui;

/**
 * Each constant holds a packed 32-bit ARGB colour int, with alpha in the top byte, in the layout
 * Android uses for colours. Every value here has alpha 0xff, so all are fully opaque. None equals
 * Integer.MAX_VALUE, which ChoiceItem uses to mean "no coloring". The declaration order fixes
 * ordinal() and the order of values(), so inserting or moving a constant shifts the index of every
 * constant after it.
 */
public enum BackgroundColor
{
	/** Aliceblue color */
	BG_Aliceblue(0xfff0f8ff),

	/** Aquamarine color */
	BG_Aquamarine(0xff7fffd4),

	/** Bisque color */
	BG_Bisque(0xffffe4c4),

	/** Blue color */
	BG_Blue(0xff0000ff),

	/** Burlywood color */
	BG_Burlywood(0xffdeb887),

	/** Chocolate color */
	BG_Chocolate(0xffd2691e),

	/** Cornsilk color */
	BG_Cornsilk(0xfffff8dc),

	/** Darkblue color */
	BG_Darkblue(0xff00008b),

	/** Darkgray color */
	BG_Darkgray(0xffa9a9a9),

	/** Darkmagenta color */
	BG_Darkmagenta(0xff8b008b),

	/** Darkorchid color */
	BG_Darkorchid(0xff9932cc),

	/** Darkseagreen color */
	BG_Darkseagreen(0xff8fbc8f),

	/** Darkturquoise color */
	BG_Darkturquoise(0xff00ced1),

	/** Deepskyblue color */
	BG_Deepskyblue(0xff00BFFF),

	/** Firebrick color */
	BG_Firebrick(0xffb22222),

	/** Fuchsia color */
	BG_Fuchsia(0xffff00ff),

	/** Gold color */
	BG_Gold(0xffffd700),

	/** Green color */
	BG_Green(0xff008000),

	/** Hotpink color */
	BG_Hotpink(0xffff69b4),

	/** Ivory color */
	BG_Ivory(0xfffffff0),

	/** Lavenderblush color */
	BG_Lavenderblush(0xfffff0f5),

	/** Lightblue color */
	BG_Lightblue(0xffADD8E6),

	/** Lightgoldenrodyellow color */
	BG_Lightgoldenrodyellow(0xfffafad2),

	/** Lightpink color */
	BG_Lightpink(0xffffb6c1),

	/** Lightskyblue color */
	BG_Lightskyblue(0xff87cefa),

	/** Lightyellow color */
	BG_Lightyellow(0xffffffe0),

	/** Linen color */
	BG_Linen(0xfffaf0e6),

	/** Mediumaquamarine color */
	BG_Mediumaquamarine(0xff66cdaa),

	/** Mediumpurple color */
	BG_Mediumpurple(0xff9370D8),

	/** Mediumspringgreen color */
	BG_Mediumspringgreen(0xff00fa9a),

	/** Midnightblue color */
	BG_Midnightblue(0xff191970),

	/** Moccasin color */
	BG_Moccasin(0xffffe4b5),

	/** Oldlace color */
	BG_Oldlace(0xfffdf5e6),

	/** Orange color */
	BG_Orange(0xffffa500),

	/** Palegoldenrod color */
	BG_Palegoldenrod(0xffeee8aa),

	/** Palevioletred color */
	BG_Palevioletred(0xffd87093),

	/** Peru color */
	BG_Peru(0xffcd853f),

	/** Powderblue color */
	BG_Powderblue(0xffB0E0E6),

	/** Rosybrown color */
	BG_Rosybrown(0xffbc8f8f),

	/** Salmon color */
	BG_Salmon(0xfffa8072),

	/** Seashell color */
	BG_Seashell(0xfffff5ee),

	/** Skyblue color */
	BG_Skyblue(0xff87ceeb),

	/** Snow color */
	BG_Snow(0xfffffafa),

	/** Tan color */
	BG_Tan(0xffd2b48c),

	/** Tomato color */
	BG_Tomato(0xffff6347),

	/** Wheat color */
	BG_Wheat(0xfff5deb3),

	/** Yellow color */
	BG_Yellow(0xffffff00),

	/** Antiquewhite color */
	BG_Antiquewhite(0xfffaebd7),

	/** Azure color */
	BG_Azure(0xfff0ffff),

	/** Black color */
	BG_Black(0xff000000),

	/** Blueviolet color */
	BG_Blueviolet(0xff8a2be2),

	/** Cadetblue color */
	BG_Cadetblue(0xff5f9ea0),

	/** Coral color */
	BG_Coral(0xffff7f50),

	/** Crimson color */
	BG_Crimson(0xffdc143c),

	/** Darkcyan color */
	BG_Darkcyan(0xff008b8b),

	/** Darkgreen color */
	BG_Darkgreen(0xff006400),

	/** Darkolivegreen color */
	BG_Darkolivegreen(0xff556b2f),

	/** Darkred color */
	BG_Darkred(0xff8b0000),

	/** Darkslateblue color */
	BG_Darkslateblue(0xff483d8b),

	/** Darkviolet color */
	BG_Darkviolet(0xff9400d3),

	/** Dimgray color */
	BG_Dimgray(0xff696969),

	/** Floralwhite color */
	BG_Floralwhite(0xfffffaf0),

	/** Gainsboro color */
	BG_Gainsboro(0xffdcdcdc),

	/** Goldenrod color */
	BG_Goldenrod(0xffdaa520),

	/** Greenyellow color */
	BG_Greenyellow(0xffADFF2F),

	/** Indianred color */
	BG_Indianred(0xffcd5c5c),

	/** Khaki color */
	BG_Khaki(0xfff0e68c),

	/** Lawngreen color */
	BG_Lawngreen(0xff7cfc00),

	/** Lightcoral color */
	BG_Lightcoral(0xfff08080),

	/** Lightgreen color */
	BG_Lightgreen(0xff90EE90),

	/** Lightsalmon color */
	BG_Lightsalmon(0xffffa07a),

	/** Lightslategray color */
	BG_Lightslategray(0xff778899),

	/** Lime color */
	BG_Lime(0xff00ff00),

	/** Magenta color */
	BG_Magenta(0xffff00ff),

	/** Mediumblue color */
	BG_Mediumblue(0xff0000cd),

	/** Mediumseagreen color */
	BG_Mediumseagreen(0xff3cb371),

	/** Mediumturquoise color */
	BG_Mediumturquoise(0xff48d1cc),

	/** Mintcream color */
	BG_Mintcream(0xfff5fffa),

	/** Navajowhite color */
	BG_Navajowhite(0xffffdead),

	/** Olive color */
	BG_Olive(0xff808000),

	/** Orangered color */
	BG_Orangered(0xffff4500),

	/** Palegreen color */
	BG_Palegreen(0xff98FB98),

	/** Papayawhip color */
	BG_Papayawhip(0xffffefd5),

	/** Pink color */
	BG_Pink(0xffffc0cb),

	/** Purple color */
	BG_Purple(0xff800080),

	/** Royalblue color */
	BG_Royalblue(0xff4169e1),

	/** Sandybrown color */
	BG_Sandybrown(0xfff4a460),

	/** Sienna color */
	BG_Sienna(0xffa0522d),

	/** Slateblue color */
	BG_Slateblue(0xff6a5acd),

	/** Springgreen color */
	BG_Springgreen(0xff00ff7f),

	/** Teal color */
	BG_Teal(0xff008080),

	/** Turquoise color */
	BG_Turquoise(0xff40e0d0),

	/** White color */
	BG_White(0xffffffff),

	/** Yellowgreen color */
	BG_YellowGreen(0xff9acd32),

	/** Aqua color */
	BG_Aqua(0xff00ffff),

	/** Beige color */
	BG_Beige(0xfff5f5dc),

	/** Blanchedalmond color */
	BG_Blanchedalmond(0xffffebcd),

	/** Brown color */
	BG_Brown(0xffa52a2a),

	/** Chartreuse color */
	BG_Chartreuse(0xff7fff00),

	/** Cornflowerblue color */
	BG_Cornflowerblue(0xff6495ed),

	/** Cyan color */
	BG_Cyan(0xff00ffff),

	/** Darkgoldenrod color */
	BG_Darkgoldenrod(0xffb8860b),

	/** Darkkhaki color */
	BG_Darkkhaki(0xffbdb76b),

	/** Darkorange color */
	BG_Darkorange(0xffff8c00),

	/** Darksalmon color */
	BG_Darksalmon(0xffe9967a),

	/** Darkslategray color */
	BG_Darkslategray(0xff2f4f4f),

	/** Deeppink color */
	BG_Deeppink(0xffff1493),

	/** Dodgerblue color */
	BG_Dodgerblue(0xff1e90ff),

	/** Forestgreen color */
	BG_Forestgreen(0xff228b22),

	/** Ghostwhite color */
	BG_Ghostwhite(0xfff8f8ff),

	/** Gray color */
	BG_Gray(0xff808080),

	/** Honeydew color */
	BG_Honeydew(0xfff0fff0),

	/** Indigo color */
	BG_Indigo(0xff4b0082),

	/** Lavender color */
	BG_Lavender(0xffe6e6fa),

	/** Lemonchiffon color */
	BG_Lemonchiffon(0xfffffacd),

	/** Lightcyan color */
	BG_Lightcyan(0xffE0FFFF),

	/** Lightgrey color */
	BG_Lightgrey(0xffd3d3d3),

	/** Lightseagreen color */
	BG_Lightseagreen(0xff20B2AA),

	/** Lightsteelblue color */
	BG_Lightsteelblue(0xffb0c4de),

	/** Limegreen color */
	BG_Limegreen(0xff32cd32),

	/** Maroon color */
	BG_Maroon(0xff800000),

	/** Mediumorchid color */
	BG_Mediumorchid(0xffba55d3),

	/** Mediumslateblue color */
	BG_Mediumslateblue(0xff7B68EE),

	/** Mediumvioletred color */
	BG_Mediumvioletred(0xffc71585),

	/** Mistyrose color */
	BG_Mistyrose(0xffffe4e1),

	/** Navy color */
	BG_Navy(0xff000080),

	/** Olivedrab color */
	BG_Olivedrab(0xff688e23),

	/** Orchid color */
	BG_Orchid(0xffda70d6),

	/** Paleturquoise color */
	BG_Paleturquoise(0xffafeeee),

	/** Peachpuff color */
	BG_Peachpuff(0xffffdab9),

	/** Plum color */
	BG_Plum(0xffdda0dd),

	/** Red color */
	BG_Red(0xffff0000),

	/** Saddlebrown color */
	BG_Saddlebrown(0xff8b4513),

	/** Seagreen color */
	BG_Seagreen(0xff2e8b57),

	/** Silver color */
	BG_Silver(0xffc0c0c0),

	/** Slategray color */
	BG_Slategray(0xff708090),

	/** Steelblue color */
	BG_Steelblue(0xff4682b4),

	/** Thistle color */
	BG_Thistle(0xffd8bfd8),

	/** Violet color */
	BG_Violet(0xffee82ee),

	/** Whitesmoke color */
	BG_Whitesmoke(0xfff5f5f5);

	/**
	 * Hex literals above 0x7fffffff become negative ints. For example, BG_Blue is 0xff0000ff:
	 * alpha 255, red 0, green 0, blue 255, which is the int -16776961. Two pairs share a value:
	 * BG_Fuchsia and BG_Magenta are both 0xffff00ff, and BG_Aqua and BG_Cyan are both 0xff00ffff.
	 * So mapping a colour int back to a constant has no single answer. The field is public and not
	 * final, and each constant is one shared instance, so an assignment changes the colour
	 * everywhere that constant is used.
	 */
	public int colorValue;

	/**
	 * Enum constructors are implicitly private, so only the constants above call this.
	 */
	BackgroundColor(int colorValue) {
		this.colorValue = colorValue;
	}
}
