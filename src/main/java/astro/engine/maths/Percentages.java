/*
 * Static percentage arithmetic in float and double pairs with identical logic. It can reduce or
 * raise a price by a percent, take a percent of a value, express one value as a percent of
 * another, give percent change, and scale 100 by a ratio. Zero inputs that would divide by zero
 * return 0.
 */
package astro.engine.maths;

public abstract class Percentages {
	
	public static float discount(final float price, final float discountPercent) {
		float current = price;
		
		if(discountPercent != 0) {
			// discount(120, 25): 0.25 × 120 = 30 is taken off, giving 90. A negative percent
			// raises the price instead.
			float discount = (0.01f * discountPercent) * current;
			
			current -= discount;
		}
		
		return current;
	}
	
	public static double discount(final double price, final double discountPercent) {
		double current = price;
		
		if(discountPercent != 0) {
			double discount = (0.01d * discountPercent) * current;
			
			current -= discount;
		}
		
		return current;
	}
	
	public static float increase(final float price, final float increasePercent) {
		float current = price;
		
		if(increasePercent != 0) {
			// increase(80, 25): 0.25 × 80 = 20 is added, giving 100.
			float increase = (0.01f * increasePercent) * current;
			
			current += increase;
		}
		
		return current;
	}
	
	public static double increase(final double price, final double increasePercent) {
		double current = price;
		
		if(increasePercent != 0) {
			double increase = (0.01d * increasePercent) * current;
			
			current += increase;
		}
		
		return current;
	}
	
	/**
	 * e.g. 25% of $120
	 * 
	 * @param value
	 * @param percent
	 * @return
	 */
	public static float percentOf(final float value, final float percent) {
		float result = 0f;
		
		if(percent != 0) {
			// 25% of 120: 0.25 × 120 = 30.
			result = (0.01f * percent) * value;
		}
		
		return result;
	}
	
	/**
	 * e.g. 25% of $120
	 * @param value
	 * @param percent
	 * @return
	 */
	public static double percentOf(final double value, final double percent) {
		double result = 0d;

		if(percent != 0) {
			result = (0.01d * percent) * value;
		}

		return result;
	}
	
	public static float whatPercentOf(final float x, final float y) {
		float result = 0;
		
		if((x != 0) && (y != 0)) {
			// whatPercentOf(30, 120) = 0.25 × 100 = 25. A y of 0 returns 0 rather than infinity.
			result = (x / y) * 100f;
		}

		return result;
	}
	
	public static double whatPercentOf(final double x, final double y) {
		double result = 0;

		if((x != 0) && (y != 0)) {
			result = (x / y) * 100d;
		}

		return result;
	}
	
	public static float difference(final float x, final float y) {
		float result = 0f;
		
		if(x != 0) {
			// Change from x to y relative to x: difference(80, 100) = 20 / 80 × 100 = 25, and
			// (100, 80) gives -20.
			result = ((y - x) / x) * 100f;
		}
		
		return result;
	}
	
	public static double difference(final double x, final double y) {
		double result = 0d;
		
		if(x != 0) {
			result = ((y - x) / x) * 100d;
		}
		
		return result;
	}
	
	public static float ratio(final float ratioLeft, final float ratioRight) {
		float result = 0f;
		
		if(ratioLeft != 0) {
			// ratio(4, 1) = 100 / 4 × 1 = 25, which is ratioRight as a percent of ratioLeft.
			result = (100f / ratioLeft) * ratioRight;
		}
		
		return result;
	}
	
	public static double ratio(final double ratioLeft, final double ratioRight) {
		double result = 0d;
		
		if(ratioLeft != 0) {
			result = (100d / ratioLeft) * ratioRight;
		}
		
		return result;
	}
}
