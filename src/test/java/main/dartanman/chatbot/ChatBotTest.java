package main.dartanman.chatbot;

import static org.junit.Assert.assertEquals;

import java.io.*;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChatBotTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(String input) throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(out, true));
		try {
			// Arguments after the folder name mark operators, so only Op gets permission.
			Server.main(new String[] {folder.getRoot().getPath(), "Op"});
		} finally {
			System.setOut(stdout);
		}
		// Collapses each coloured '[ChatBot]' prefix, any character then 6 before it and any
		// character then r after it, to @.
		return out.toString().replaceAll(".6\\[ChatBot].r ", "@");
	}

	@Test
	public void teachesAnswersAndRefuses() throws Exception {
		assertEquals("[to Op] @Now type /teach <response>\n[to Op] @Thanks for teaching me! Try saying 'Hello bot'\n"
				+ "You must be a Player to use this command.\n"
				+ "[to Guest] @Sorry! You don't have permission to teach me anything!\n[to Op] @Whoops! Try /teach <message>\n",
				run("Op /teach Hello bot\nOp /teach Hi there!\n> /teach x\nGuest /teach x\nOp /teach\n"));
		// The temporary folder persists between runs, so the taught reply answers 'hello BOT' and
		// untaught chat prints normally.
		assertEquals("[to Guest] @Hi there!\n<Guest> what?\n", run("Guest hello BOT\nGuest what?\n"));
	}

	@Test(expected = IllegalStateException.class)
	public void keepsMessagesThatFailToLoad() throws Exception {
		// A lone '[' is malformed YAML, so loading Messages.yml fails.
		new FileWriter(new File(folder.newFolder("plugins", "SelfLearningChatBot"), "Messages.yml")).append("[").close();
		run("");
	}
}
