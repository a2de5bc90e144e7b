package astro.engine.core.misc;

/**
 * The StatisticsInfo class contains the statistics of a specific character. 
 */
public class StatisticsInfo 
{
	///////////////////////////////// Fields /////////////////////////////////
	
	/** StatisticsInfo id*/
	private int mStatisticsInfoId = 0;
	/** Amount of points intellect */
	private int mIntellect = 0;
	/** Amount of points stamina */
	private int mStamina = 0;
	/** Amount of points strength */
	private int mStength = 0;
	/** Amount of points agility */
	private int mAgility = 0;
	/** Amount of points spirit */
	private int mSpirit = 0;
	/** Amount of points spellpower granted */
	private int mSpellPower = 0;
	/** Amount of points attackpower granted */
	private int mAttackPower = 0;
}
