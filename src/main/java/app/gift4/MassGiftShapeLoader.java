/*
 * Reads an XML asset under "quavevo/" and turns each point element into an (x, y) pair. Each pair
 * is offset by the enclosing points element's leftWidth and topHeight, and y is negated. load()
 * opens the asset, hands the stream to the inner parser, then copies the parser's two lists into
 * arrays. The getters return null until load() has run, and index i of both arrays is one point.
 */
package app.gift4;

import android.content.Context;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xml.sax.Attributes;

import app.util.Logger2;

/**
 * Loads a gift shape from an XML asset under "quavevo/" as parallel lists of x and y coordinates.
 */
public class MassGiftShapeLoader {

	public static final String TAG = "SaxMassGiftService";
	public Context context;
	public Float[] xPoints;
	public Float[] yPoints;
	public String assetPath;

	public MassGiftShapeLoader(Context context, String filePath) {
		Logger2.debug(TAG, "SaxMassGiftService start.");
		this.context = context;
		assetPath = "quavevo/" + filePath;
	}

	public Float[] getXPoints() {
		return xPoints;
	}

	public Float[] getYPoints() {
		return yPoints;
	}

	public void load() {
		InputStream inputStream = null;
		try {
			// With a null context or a failed open, inputStream stays null and is still passed on.
			// Every exception thrown while parsing is caught inside parse, so load always sets
			// both arrays from whatever points were collected.
			if (context != null) {
				inputStream = context.getAssets().open(assetPath);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		GiftShapeParser parser = new GiftShapeParser();
		parser.parse(inputStream);

		xPoints = parser.getXPointsArray();
		yPoints = parser.getYPointsArray();
	}

	public class GiftShapeParser {
		public String shapeTag = "gift_shape";
		public String pointsTag = "points";
		public String pointTag = "point";

		/**
		 * These offsets keep their default of 0 unless a points element start supplies them, and
		 * they are then added to every later point.
		 */
		public int leftWidth;
		public int topHeight;
		/**
		 * One reused buffer: the point start listener fills it and the point end listener copies
		 * its two values into the lists.
		 */
		public float[] currentPoint;
		public ArrayList<Float> xValues;
		public ArrayList<Float> yValues;

		public void parse(InputStream inputStream) {

			// Fresh lists on each call, so parsing again with the same parser does not append to
			// earlier results.
			xValues = new ArrayList<>();
			yValues = new ArrayList<>();
			currentPoint = new float[2];

			// Only the path gift_shape > points > point is matched; android.sax ignores elements
			// anywhere else.
			RootElement root = new RootElement(shapeTag);
			Element points = root.getChild(pointsTag);
			Element point = points.getChild(pointTag);

			points.setStartElementListener(new StartElementListener() {
				@Override
				public void start(Attributes attributes) {
					// A missing or non-numeric attribute makes parseInt throw, which ends the
					// whole parse in the catch below with the points read so far.
					leftWidth = Integer
							.parseInt(attributes.getValue("leftWidth"));
					topHeight = Integer
							.parseInt(attributes.getValue("topHeight"));
				}
			});
			point.setStartElementListener(new StartElementListener() {
				@Override
				public void start(Attributes attributes) {
					// y axis is negated
					float x = Float.parseFloat(attributes.getValue("x"))
							+ leftWidth;
					// Example: x="3", y="4" under leftWidth 10 and topHeight 20 gives x 13 and y
					// -(4 + 20) = -24.
					float y = -(Float.parseFloat(attributes.getValue("y")) + topHeight);

					currentPoint[0] = x;
					currentPoint[1] = y;
				}
			});

			point.setEndElementListener(new EndElementListener() {
				@Override
				public void end() {
					if (currentPoint != null) {
						xValues.add(currentPoint[0]);
						yValues.add(currentPoint[1]);
					}
				}
			});

			try {
				Xml.parse(inputStream, Xml.Encoding.UTF_8, root.getContentHandler());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public Float[] getXPointsArray() {
			return xValues.toArray(new Float[xValues.size()]);
		}

		public Float[] getYPointsArray() {
			return yValues.toArray(new Float[yValues.size()]);
		}
	}
}
