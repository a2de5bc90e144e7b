/*
 * Lists the two achievement kinds; map parses a string upper-cased and falls back to INSTANT.
 */
package astro.engine.core.achievements;

import astro.engine.components.enums.StringCase;
import astro.engine.utils.extensions.CSEnum;

public enum AchievementType
{
	INSTANT,	
	INCREMENTAL;
	
	public static AchievementType map(String achievementTypeString)
	{
		return CSEnum.getEnumFromString(AchievementType.class, achievementTypeString, AchievementType.INSTANT, StringCase.UPPER);
	}
}
