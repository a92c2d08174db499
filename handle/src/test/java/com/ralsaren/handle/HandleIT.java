/*
 * Integration tests that run the built plug-in jar inside a separate JVM running the stub proxy,
 * send scripted event lines on its standard input and check the captured standard output. Each
 * test calls run, which copies the jar into a fresh plugins folder and starts the stub there. Both
 * jars must already be built under the relative paths shown. Every output line starts with the
 * recipient's name in brackets, so assertions can check who received each message.
 */
package com.ralsaren.handle;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.*;
import java.util.Scanner;
import org.junit.Test;

public class HandleIT {
	/** Starts the proxy stand-in with the built plug-in, feeds it the lines and returns its output. */
	private static String run(String... lines) throws Exception {
		// Each call gets its own temporary directory under target, so runs never share a plugins
		// folder.
		Path dir = Files.createTempDirectory(Paths.get("target"), "proxy");
		Files.copy(Paths.get("target/handle-1.2.jar"), Files.createDirectory(dir.resolve("plugins")).resolve("handle.jar"));
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", new File("../stubs/target/stubs-1.2.jar").getAbsolutePath())
				.directory(dir.toFile()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		p.getOutputStream().write(String.join("\n", lines).getBytes("UTF-8"));
		// Closing standard input ends the stub's read loop, which stops the proxy and disables the
		// plug-in.
		p.getOutputStream().close();
		// The "\A" delimiter makes next() return the whole stream, read until the process closes
		// its output.
		return new Scanner(p.getInputStream(), "UTF-8").useDelimiter("\\A").next();
	}

	@Test
	public void enablesAndDisables() throws Exception {
		// (?s) lets .* span every line between the enable and disable messages.
		assertTrue(run().matches("(?s)Handle has enabled. Version 1.2\n.*Handle has disabled. Version 1.2\n"));
	}

	@Test
	public void reportReachesStaff() throws Exception {
		// Carol has no handle.staff permission, so the report must not reach her.
		String out = run("join alice lobby", "join bob hub handle.staff", "join carol hub", "alice /report dave spam ads");
		String rule = "[bob] §f§7§m--------------------------\n";
		assertTrue(out, out.contains(rule + "[bob] §f§6Reporter: §aalice\n[bob] §f§6Reported User: §adave\n"
				+ "[bob] §f§6Reason: §aspam ads\n[bob] §f§6Server: §aLOBBY\n" + rule
				+ "[alice] §f§cYou have reported: §adave §cfor §aspam ads\n") && !out.contains("[carol]"));
	}

	@Test
	public void reportUsageAndConsole() throws Exception {
		String out = run("join alice lobby", "join bob hub handle.staff", "alice /report dave", "/report dave spam");
		// A report without a reason gets the usage line, and the console's report must produce no
		// report output.
		assertTrue(out, out.contains("[alice] §fWrong usage: /report <Player> <Reason>\n") && !out.matches("(?s).*(Reporter|console).*"));
	}

	@Test
	public void broadcastReachesEveryone() throws Exception {
		assertTrue(run("join alice lobby handle.hstaff", "join bob hub", "alice /broadcast &aHi all").contains("[alice] §aHi all \n[bob] §aHi all \n"));
	}

	@Test
	public void broadcastRefusals() throws Exception {
		String out = run("join alice lobby", "join bob hub handle.hstaff", "alice /broadcast hi", "/broadcast hi", "bob /broadcast");
		assertTrue(out, out.contains("[alice] §cYou have no permissions!\n[console] You must a player!\n[bob] §c/broadcast [Message]\n"));
	}

	@Test
	public void staffNotices() throws Exception {
		String out = run("join bob hub handle.staff", "join carol lobby handle.staff", "join alice lobby", "leave carol");
		// The two suffixes are for bob on HUB and carol on LOBBY; alice, who has no permission,
		// must appear nowhere.
		String h = " §9Server: HUB\n", s = " §9Server: LOBBY\n";
		assertTrue(out, out.contains("[bob] §9bob §bjoined" + h + "[bob] §9carol §bjoined" + s + "[carol] §9carol §bjoined" + s
				+ "[bob] §9carol §bLeft" + s + "[carol] §9carol §bLeft" + s) && !out.contains("alice"));
	}
}
