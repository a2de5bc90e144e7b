package astro.engine.core.leaderboards;

import android.os.AsyncTask;

import astro.engine.components.Pair;
import astro.engine.core.locale.GlobalLocale;
import astro.engine.crypto.MCrypt;
import astro.engine.crypto.SecretKeys;
import astro.engine.threads.tasks.data.WebDataTask;
import astro.engine.utils.extensions.CSString;
import astro.engine.utils.helpers.PackageHelper;
import astro.engine.web.WebPostRequest;
import astro.engine.web.WebRequest;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

public abstract class GlobalLeaderboard
{
	/*
		Note

		The class houses a collection of functions to automate the management of
		the global online leaderboard.
	 */

	/**
	 * Builds a Global Leaderboard task.
	 *
	 * @param name	 The player's name
	 * @param score	 The player's score
	 * @param difficulty	 The difficulty of the game played
	 * @param notes The player's notes
	 *
	 * @return  The Global Leaderboard task
	 */
	public static WebDataTask buildTask(String name, long score, String difficulty, String notes)
	{
		return buildTask(name, score, difficulty, GlobalLocale.getInstance().getCountry(), PackageHelper.getInstance().getApplicationName(), notes);
	}

	/**
	 * Builds a Global Leaderboard task.
	 *
	 * @param name	 The player's name
	 * @param score	 The player's score
	 * @param difficulty	 The difficulty of the game played
	 * @param country	 The player's country
	 * @param game  The game played
	 * @param notes The player's notes
	 *
	 * @return  The Global Leaderboard task
	 */
	public static WebDataTask buildTask(String name, long score, String difficulty, String country, String game, String notes)
	{
		String sScore = Long.toString(score);
		difficulty = CSString.isNullOrEmpty(difficulty) ? "Unset" : difficulty;

		//Define an encryption object
		MCrypt mCrypt = new MCrypt();

		//Define a GlobalLeaderboard script web post request
		WebPostRequest request = new WebPostRequest("http://www.studio.example/admin/scripts/leaderboard.php");
		request.addHeader("MagicNumber", MCrypt.bytesToHex(mCrypt.encrypt(SecretKeys.getMagicNumber(true))));
		request.addHeader("Game", MCrypt.bytesToHex(mCrypt.encrypt(game)));
		request.addHeader("Country", MCrypt.bytesToHex(mCrypt.encrypt(country)));
		request.addHeader("Name", MCrypt.bytesToHex(mCrypt.encrypt(name)));
		request.addHeader("Difficulty", MCrypt.bytesToHex(mCrypt.encrypt(difficulty)));
		request.addHeader("Score", MCrypt.bytesToHex(mCrypt.encrypt(sScore)));
		request.addHeader("Notes", MCrypt.bytesToHex(mCrypt.encrypt(notes)));

		//Execute task
		WebDataTask task = new WebDataTask("GlobalLeaderboard");
		WebRequest[] requests = { request };
		if (!(task instanceof AsyncTask)) {
			task.execute(requests);
		} else {
			AsyncTaskInstrumentation.execute((AsyncTask) task, requests);
		}

		return task;
	}

	/**
	 * Parses a response provided from a Global Leaderboard web task.
	 *
	 * @param message  The message to parse
	 *
	 * @return A pair with a boolean indicating whether it was an error and a message: fst (boolean) snd (message)
	 */
	public static Pair<Boolean, String> parseResponse(String message)
	{
		boolean error = false;

		String msg = message;
		String lmsg = CSString.toLowerCase(msg);

		if(lmsg.contains("error"))
		{
			error = true;
		}
		else
		{
			//Score does not qualify for leaderboard
			if(msg.startsWith("-1#"))
			{
				String[] comp = msg.split("#");

				msg = "Sorry, your score was not high enough to get a place on the Global Leaderboard. You need to score more than " + comp[1] + ".";
			}
			else
			{
				msg = "Congratulations! You ranked " + CSString.toOrdinalName(message) + "! To view your score please go to studio.example/leaderboards.";
			}
		}

		return new Pair<Boolean, String>(error, msg);
	}

	public static void retrieve()
	{

	}
}
