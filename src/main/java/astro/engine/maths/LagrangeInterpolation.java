/*
 * Wraps the Apache Commons Math Lagrange-form polynomial through the given points and caches
 * evaluated values in a map keyed by x. Values can be precomputed over a stepped range at
 * construction, or are added as value is called. dispose nulls both the polynomial and the cache,
 * after which value throws and the getters return null or 0.
 */
package astro.engine.maths;

import astro.engine.files.IDisposable;

import java.util.HashMap;

import org.apache.commons.math3.analysis.polynomials.PolynomialFunctionLagrangeForm;
import org.apache.commons.math3.exception.NullArgumentException;

public class LagrangeInterpolation implements IDisposable {
	
	private PolynomialFunctionLagrangeForm mLagrange = null;
	private HashMap<Double, Double> mCoefficients = null;
	private boolean mDisposed = false;
	
	public LagrangeInterpolation(double[] x, double[] y) {
		initialise(x, y, 0d, 0d, 0d);
	}
	
	public LagrangeInterpolation(double[] x, double[] y, double xLowerBound, double xUpperBound, double step) {
		initialise(x, y, xLowerBound, xUpperBound, step);
	}
	
	private void initialise(double[] x, double[] y, double xLowerBound, double xUpperBound, double step) {
		mLagrange = new PolynomialFunctionLagrangeForm(x, y);
		
		mDisposed = false;
		
		// Precompute is skipped when step is not positive, when both bounds are zero, or when the
		// lower bound exceeds the upper. The two-array constructor passes zeros, so it always
		// skips.
		if((step <= 0) || ((xLowerBound == 0) && (xUpperBound == 0)) || (xLowerBound > xUpperBound)) {
			return;
		}
		
		mCoefficients = new HashMap<Double, Double>();
		
		// Keys are accumulated doubles: bounds 0 to 1 with step 0.25 store 0, 0.25, 0.5, 0.75 and
		// 1. With step 0.1 the key after 0.2 is 0.30000000000000004, so value(0.3) misses the
		// cache and is computed.
		for(double i = xLowerBound; i <= xUpperBound; i += step) {
			mCoefficients.put(i, mLagrange.value(i));
		}
		
	}
	
	public double value(double c) {
		double val = 0;
		
		if((mCoefficients == null) && (mLagrange != null)) {
			mCoefficients = new HashMap<Double, Double>();
			val = mLagrange.value(c);
			mCoefficients.put(c, val);
		}
		else {
			if(mLagrange == null) {
				throw new NullArgumentException();
			}
			
			if(mCoefficients.get(c) != null) {
				return mCoefficients.get(c);
			}
			
			val = mLagrange.value(c);
			
			mCoefficients.put(c, val);
		}
		
		return val;
	}
	
	public int degree() {
		return (mLagrange == null) ? 0 : mLagrange.degree();
	}
	
	public double[] getInterpolationValues() {
		return (mLagrange == null) ? null : mLagrange.getInterpolatingValues();
	}
	
	public double[] getInterpolationPoints() {
		return (mLagrange == null) ? null : mLagrange.getInterpolatingPoints();
	}
	
	public double[] getCoefficients() {
		return (mLagrange == null) ? null : mLagrange.getCoefficients();
	}
	
	public static boolean verifyInterpolationArray(double[] x, double[] y, boolean abort) {
		return PolynomialFunctionLagrangeForm.verifyInterpolationArray(x, y, abort);
	}
	
	@Override
	public void dispose() {
		mDisposed = true;
		if(mCoefficients != null) {
			mCoefficients.clear();
		}
		mCoefficients = null;
		mLagrange = null;
	}

	@Override
	public boolean isDisposed() {
		return mDisposed;
	}

}
