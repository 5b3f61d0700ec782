/*
 * Supplies the English wording for a game's screens by filling, inside one constructor, text
 * fields and string arrays that DisplayTextBase declares. Plain strings carry help lines, warnings
 * and network menu labels, while arrays carry rotating tips, hero names for four races across
 * three class tiers, skill descriptions, unlock conditions and network entry conditions. Nothing
 * here computes or checks anything: every value is a literal, so a reader of these fields gets
 * English only once an instance of this class has been built. Each array entry has no label other
 * than its position, so reordering or inserting entries changes what sits at every later index.
 */
package RenmeRix;

/**
 * Subclass of DisplayTextBase that adds no fields or methods of its own; it only chooses values
 * for inherited ones, so any other language class can be swapped in wherever a DisplayTextBase is
 * expected.
 */
public class DisplayTextEng extends DisplayTextBase {

	/**
	 * Java runs the DisplayTextBase constructor before this body, so every assignment below
	 * replaces whatever value the base constructor left in the same field, and fields not assigned
	 * here keep the base values.
	 */
	public DisplayTextEng() {
		
		// Short help captions and the placeholder shown for an empty skill slot; these are all
		// unnumbered single strings that any screen may read directly after construction.
		EXCHANGE_HELP = "Exchange cost is under button.";
		SELL_CHECKTEXT = "Do you sell this monster?";
		SKILL_EMPTY = "None";
		
		// Warnings come in numbered pairs, _1 stating the problem and _2 the remedy, e.g.
		// BATTLE_WARN_2 points the player to the [PARTY] menu to set four colours; the
		// square-bracket words echo menu or button captions and are plain text here.
		BATTLE_WARN_1 = "Party not ready for battle.";
		BATTLE_WARN_2 = "Set 4 colors force in [PARTY] menu.";
		
		// Shown when the army store has no room; the second line tells the player where to sell,
		// and both are fixed text with no count or limit filled in.
		SHOP_WARN_1 = "Army store is full!";
		SHOP_WARN_2 = "Sell army for [party] menu.";
		
		// The "5 min" and "25 star" figures are literal text; this class holds no timer or cost,
		// so changing the real wait or price elsewhere does not update this message.
		NET_WARN_1 = "Battle key is Empty";
		NET_WARN_2 = "Wait 5 min or Spend 25 star.";
		
		// Help text for local multiplayer, split between the two room actions and the three role
		// steps (entering, hosting, joining as client).
		MULTI_CREATEROOM = "Create room for battle.";
		MULTI_JOINROOM = "Join room other player.";
		MULTI_ENTER_HELP = "Select role and tap [connect]";
		MULTI_HOST_HELP = "Wait join other player.";
		MULTI_CLIENT_HELP = "Please tap connect device.";
		
		// Room labels state their power caps in the text itself, rising 50,000, 100,000, 200,000,
		// 300,000; the master label reads "upper" the last cap, so the five labels together cover
		// every power value with no gap in wording.
		NET_MENU_BIGNNER = "Battle room under 50,000Pow";
		NET_MENU_NORMAL = "Battle room under 100,000Pow";
		NET_MENU_VETERAN = "Battle room under 200,000Pow";
		NET_MENU_EXPERT = "Battle room under 300,000Pow";
		NET_MENU_MASTER =  "Battle room upper 300,000Pow";
		// Label and help for looking up a battle stage by its number, used together with
		// NET_SEARCH_HELP and NET_SEARCH_HELP_FAIL further down.
		NET_MENU_SEARCH = "Battle stage for Id";
		HOWTO_HELP = "How to play.(Japanese only)";
		BONUS_HELP = "Bonus chest is here!";
		// Fixed thank-you line; it contains no placeholder, so no player name or count is inserted
		// into it.
		BONUS_TEXT = "Thank you for plaing Sample Soft.";
		CHARLIST_HELP = "Watch available for purchase soldier";
		SHOP_HELP = "Lineup is change a few time.";
		BATTLE_HELP = "Please select battle stage.";
		BATTLE_INFO_HELP = "Tap [OK] to start.";
		BATTLE_INFO_HELP_NO = "Wait a minute.";
		CHANGENAME_HELP =  "You can change name.";
		CHARLIST_VIEW_HELP = "You can watch unlock condition.";
		NET_SEARCH_HELP =  "Input number and tap [search]";
		// This literal ends in a full-width exclamation mark rather than ASCII "!", so the source
		// must be compiled with an encoding that keeps that character, or the shown text will be
		// garbled.
		NET_SEARCH_HELP_FAIL =  "Search Failure！";
		SEND_COMPLETE = "Finish send stage!";
		PARTY_HELP = "You can edit party.";
		SKILL_INFO = "Please choose lost skill.";
		// Three separate fields form one explanation across three lines, LINE1 then LINE2 then
		// LINE3, so the sentence only reads correctly when they are shown in that order.
		REBIRTH_HELP_LINE1 = "Retern first job.";
		REBIRTH_HELP_LINE2 = "If you select sacrifice charactor.";
		REBIRTH_HELP_LINE3 = "then learn the display skill.";
		
		
		// Eight tip strings in a fresh array; the leading underscore in the name is kept as
		// declared in the base class, and the hours, counts and caps in the tips are text only,
		// not values read by any logic here.
		_tipsText = new String[]{
		"Shop lineup changes about 1hour.",
		"Star is spend by classchange.",
		"Bonus chest can open 3 hours.",
		"Master the skill is way to shortcut for victory!",
		"Charctor is Grow 3 classes.",
		"Let's play with friends.",
		"Rebirth max addtion is 100.",
		"Sacrifice can learn other skill."
		};
		
		// First-tier human names; this and each of the other eleven hero-name arrays hold exactly
		// 28 entries, and entries line up by index across the three tiers, e.g. index 0 reads
		// Swordman, then High swordman, then Swordman master.
		HERO_NAME_HUMAN_CLASS1 = new String[]{
				"Swordman",
				"Lancer",
				"Batteler",
				"Believer",
				"Sailor",
				"Magician",
				"Swordman",
				"Lancer",
				"Citizen",
				"Archer",
				"Witch",
				"Magician",
				"Batteler",
				"Swordman",
				"Lancer",
				"Witch",
				"Batteler",
				"Believer",
				"Sailor",
				"Swordman",
				"Archer",
				"Magician",
				"Archer",
				"Citizen",
				"girl",
				"Believer",
				"Army",
				"girl"
		};
		
		// Second-tier human names, aligned by index with the first tier, e.g. index 6 turns
		// Swordman into Braker, so two entries that share a first-tier name can still differ here.
		HERO_NAME_HUMAN_CLASS2 = new String[]{
				"High swordman",
				"High Lancer",
				"High Battler",
				"Priest",
				"Pirate",
				"Mage",
				"Braker",
				"High Lancer",
				"Minister",
				"Hunter",
				"High Witch",
				"Mage",
				"High Battler",
				"High swordman",
				"High Lancer",
				"High Witch",
				"High Battler",
				"Priest",
				"Pirate",
				"High swordman",
				"Hunter",
				"Mage",
				"Hunter",
				"Bushi",
				"Dancer",
				"Peiest",
				"Army leader",
				"Woman Fighter"
		};
		
		// Third-tier human names; duplicates seen in lower tiers split apart here, e.g. indexes 0,
		// 6, 13 and 19 all start as Swordman but end as Swordman master, Destroyer, Brave and Dark
		// fighter.
		HERO_NAME_HUMAN_CLASS3 = new String[]{
				"Swordman master",
				"Lance master",
				"Battle master",
				"High priest",
				"Boss pirete",
				"Wizerd",
				"Destroyer",
				"Knight",
				"King",
				"God eyes",
				"Super witch",
				"Magic knight",
				"Berserker",
				"Brave",
				"Dragonknight",
				"Legend witch",
				"Beastfighter",
				"Priest",
				"Big merchant",
				"Dark fighter",
				"Poet",
				"Sage",
				"Ranger",
				"Shogun",
				"Dancing queen",
				"Immoral",
				"Holy Warrior",
				"Minerva"
		};
		
		
		// First-tier beast names, 28 entries aligned by index with the beast arrays below; the
		// same base name recurs at several indexes, so an index and not a name picks one entry.
		HERO_NAME_BEAST_CLASS1 = new String[]{
				"Cat",
				"Kobold",
				"Bird",
				"Horse",
				"Lizerd",
				"Lizerdman",
				"Cat",
				"Bird",
				"Demon",
				"Snake",
				"Rabbit",
				"Horse",
				"Lizerdman",
				"Bird",
				"Kobold",
				"Darkmouse",
				"Snowchild",
				"Lizerd",
				"Cat",
				"Snake",
				"Monkey",
				"Lizerd",
				"Demon",
				"Horse",
				"Snake",
				"Monkey",
				"Turtle",
				"Bird"
		};
		
		// Second-tier beast names; index 0 follows Cat to Orthros here and, in the next array, to
		// Kerberos.
		HERO_NAME_BEAST_CLASS2 = new String[]{
				"Orthros",
				"High kobold",
				"Gryphon",
				"Unicone",
				"Catoblepas",
				"Lizerd fighter",
				"Orthros",
				"Gryphon",
				"Berial",
				"Cobra",
				"Hone rabbit",
				"Devil hone",
				"Lizerd fighter",
				"Gryphon",
				"High kobold",
				"Evil mouse",
				"Snowman",
				"Drake",
				"Orthros",
				"Cobra",
				"Ape",
				"Twin head",
				"Berial",
				"Horn",
				"Cobra",
				"Ape",
				"Stone turtle",
				"Gryphon"
		};
		
		// Third-tier beast names, closing each 28-entry beast line, e.g. index 17 runs Lizerd,
		// Drake, Dragon.
		HERO_NAME_BEAST_CLASS3 = new String[]{
				"Kerberos",
				"King of beast",
				"Chimera",
				"Pegasus",
				"Hell eyes",
				"High Lizerd",
				"Mamon",
				"Phenix",
				"Satan",
				"Simurgh",
				"Spiked hare",				
				"Pazuzu",
				"Lizerd king",
				"Thunder bird",
				"Baphomet",
				"Load mouse",
				"Yeti",
				"Dragon",
				"Sprinter",
				"Uroboros",
				"Boss ape",
				"Hydra",
				"Mamon",
				"Centaur",
				"Leviathan",
				"Minotaur",
				"Land turtle",
				"Cockatrice"			
		};
		
		// First-tier spirit names; the blank line after the twelfth entry is only layout and adds
		// no element, so the array still holds 28 entries.
		HERO_NAME_SPIRIT_CLASS1 = new String[]{
				"Slime",
				"Fire",
				"Pixie",
				"Plant",
				"Sprout",
				"Mask",
				"Slime",
				"Plant",
				"Angel",
				"Stone",
				"Fishman",
				"Heat stone",				
				
				"Pixie",
				"Smoke",
				"Sprout",
				"Fishgirl",
				"Smoke",
				"Mask",
				"Cold stone",
				"Plant",
				"Angel",
				"Fire",
				"Pixie",
				"Mimic",				
				"Slime",
				"Fishgirl",
				"Angel",
				"Sand"			
		};
		
		// Second-tier spirit names, aligned by index with the first tier; the blank line again
		// splits entries 0 to 11 from 12 to 27 without changing any index.
		HERO_NAME_SPIRIT_CLASS2 = new String[]{
				"King slime",
				"Salamandra",
				"Sylph",
				"Torent",
				"Rafflesia",
				"Bright",
				"King slime",
				"Torent",
				"Archangel",
				"Golem",
				"Merman",
				"Red golem",				
				
				"Sylph",
				"Cloud",
				"Rafflesia",
				"Mermaid",
				"Cloud",
				"Bright",
				"Ice golem",
				"Torent",
				"Arch angel",
				"Salamandra",
				"Sylph",
				"Rare mimic",				
				"Slime king",
				"Naga",
				"Archangel",
				"Sand element"			
		};
		
		// Third-tier spirit names, e.g. index 8 runs Angel, Archangel, Zeus, while index 20 runs
		// Angel, Arch angel, Gabriel.
		HERO_NAME_SPIRIT_CLASS3 = new String[]{
				"Devil Slime",
				"Lava",
				"High elf",
				"Yggdrasil",
				"Alraune",
				"Will-o'-the-wisp",
				"Abyss",
				"Deep green",
				"Zeus",
				"Elder golem",
				"Boss merman",
				"Blaze golem",				
				
				"Harpy",
				"Cloud king",
				"Maneater",
				"Siren",
				"Mist dragon",
				"King of sun",
				"Frozen golem",
				"Willow",
				"Gabriel",
				"Efreet",
				"King of elf",
				"Golden mimic",				
				"Chaos",
				"Scylla",
				"Michael",
				"Sand dragon"				
		};
		
		// First-tier ghost names, 28 entries with a layout blank after the twelfth, aligned by
		// index with the two ghost arrays below.
		HERO_NAME_GHOST_CLASS1 = new String[]{
				"Ghost",
				"Skelton",
				"Specter",
				"Zombie",
				"Bat",
				"Dark mage",
				"Ghost",
				"Skelton",
				"Shadow",
				"Skelton mage",
				"Soul armor",
				"Zombie",
				
				"Bone beast",
				"Soul armor",
				"Zombie",
				"Pumpkin",
				"Ghost",
				"Specter",
				"Skelton",
				"Bat",
				"Skelton mage",
				"Bone beast",
				"Shadow",
				"Specter",
				"Mummy head",
				"Bat",
				"Soul",
				"Pumpkin"				
		};
		
		// Second-tier ghost names; index 4 follows Bat to Vampire and index 19 follows Bat to
		// Succubus, so the same first-tier name does not fix the next one.
		HERO_NAME_GHOST_CLASS2 = new String[]{
				"Poltergeist",
				"Skelton fighter",
				"Layse",
				"Berserk zombie",
				"Vampire",
				"Curse mage",
				"Poltergeist",
				"Skelton fighter",				
				"Shadow golem",
				"Skelton wizerd",
				"Soul fighter",
				"Berserk zombie",
				
				"Bone demon",
				"Soul fighter",
				"Berserk zombie",
				"Jack",
				"Poltergeist",
				"Layse",
				"Skelton fighter",
				"Succubus",
				"Skelton wizerd",
				"Bone demon",
				"Shadow golem",
				"Layse",
				"Mummy",				
				"Vampire",
				"More soul",
				"Jack"				
		};
		
		// Third-tier ghost names completing the aligned set, e.g. index 0 runs Ghost, Poltergeist,
		// Ghost colony.
		HERO_NAME_GHOST_CLASS3 = new String[]{
				"Ghost colony",
				"Skelton general",
				"Rich",
				"Wite king",
				"Vampire lord",
				"High necromancer",
				"Hell ghost",
				"Gasya-dokuro",
				"King of Shadow",
				"Death wizerd",
				"Death armor",
				"Marder zombie",
				
				"Bone dragon",
				"Dullahan",
				"Etin",
				"Jack o'lantern",
				"Invisible",
				"Death",
				"Skelton guardian",
				"Lilith",
				"Skelton king",
				"Hell gate",
				"Devil shadow",
				"Nebiros",
				"Pharaoh",				
				"Beelzebub",
				"Death soul",
				"King of pumpkin"		
		};
		
		// Skill descriptions grouped by blank lines that add no elements; several entries use the
		// full-width colon "：" instead of ":", so the same source-encoding need as the
		// search-failure text applies, and text such as percentages or army counts describes
		// effects without applying them.
		SKILL_NAMES = new String[]{
		"Self:Atk+20%",
		"Self:Life+20%",
		"Self:Spd+20%",
		"Self:Atk+40%",
		"Self:Life+40%",
		"Self:Spd+40%",
		"4way:Atk+10%",
		"4way:Atk+20%",
		"4way:Life+10%",
		"4way:Life+20%",
		"4way:Spd+10%",
		"4way:Spd+20%",		
		"enemy in same pos:Atk-15%",
		"enemy in same pos:Atk-30%",
		"enemy in same pos:Life-15%",
		"enemy in same pos:Life-30%",
		"enemy in same pos:Spd-15%",
		"enemy in same pos:Spd-30%",
		
		"Human:Atk + 10%",
		"Human:Life + 10%",
		"Human:Spd + 10%",
		"Beast:Atk + 10%",
		"Beast:Life + 10%",
		"Beast:Spd + 10%",		
		"Spirit:Atk + 10%",
		"Spirit:Life + 10%",
		"Spirit:Spd + 10%",
		"Ghost:Atk + 10%",
		"Ghost:Life + 10%",
		"Ghost:Spd + 10%",
		"Human(Enemy):Atk - 10%",
		"Human(Enemy):Life - 10%",
		"Human(Enemy):Spd - 10%",
		"Beast(Enemy):Atk - 10%",
		"Beast(Enemy):Life - 10%",
		"Beast(Enemy):Spd - 10%",	
		"Spirit(Enemy):Atk - 10%",
		"Spirit(Enemy):Life - 10%",
		"Spirit(Enemy):Spd - 10%",
		"Ghost(Enemy):Atk - 10%",
		"Ghost(Enemy):Life - 10%",
		"Ghost(Enemy):Spd - 10%",			
		
		"Resist:Atk down effect",
		"Resist:Life down effect",
		"Resist:Spd down effect",
		"1 in Force:Atk +100%",
		"1 in Force:Life +100%",
		"1 in Force:Spd +100%",
		"1 in Force:All +50%",
		"1 in Force:stop attack(same pos)",
		"1 in Force:first attack x3",
		"Suck attack(Heal 50% atk)",
		"3 in Force:Block 1 attack",
		"Double attack(but -50% atk)",
		"Curse(damage 50% for attack)",
		"Risk(+100% atk and 50% damage)",
		"Heal attack",
		
		"Formation time +15",
		"3 in Force:resist Dead(1 time)",
		"Posion attack",
		
		"All:Atk+5",
		"All:Life+5",
		"All:Atk+5",
		"2 in Force:Beast Spd +40%",
		"2 in Force:Spirit Life +40%",
		"2 in Force:Ghost Atk +40%",
		"4 in Force:Human Army +1",
		"Self:Army +1",
		"Self:Army +2",
		
		"Atk +15%(x Damaged count)",
		"Self:Atk -30%(Beast only)",
		"Self:Spd -60%(Beast only)",
		"Self:Spd -30%(Spirit only)",
		"Self:Life -60%(Spirit only)",
		"Self:Life -30%(Ghost only)",
		"Self:Atk -60%(Ghost only)",
		"Self:All +10%",
		"4way:All +10%",
		"Same color:Atk+10%",
		"Same color:Spd+10%",
		"Same color:Life+10%",
		
		"Enemy in same pos:Army -1",
		"Damage plus Spd 50% in Attack.",
		"3 in Force:stop attack(Army=1)",
		"4 in Force:All Enamy Army -1",
		"1 in Force:Same pos Enemy Army=50%",
		
		"Enemy in same pos:Change Human",
		"Enemy in same pos:Change Beast",
		"Enemy in same pos:Change Spirit",
		"Enemy in same pos:Change Ghost",
		"Army4: Army + 3",
		"Army4: Atk+75%",
		"Army4: Life+75%",
		"Army4: Spd+75%",
		"Same color enemy: Army -1",		

		"Same color enemy: Atk -10%",		
		"Same color enemy: Life -10%",		
		"Same color enemy: Spd -10%",		
		"Through Block & Regist Dead",
		"Army6:stop enemy skill(1)",
		"Army6:Block 1 attack",		
		"Army5:resist Dead(1 time)",		
		"Self:All +10%(x Enemy human)",		
		"Self:Atk +10%(x Enemy Spirit)",
		"Self:Life +10%(x Enemy Beast)",		
		"Self:Spd +10%(x Enemy Ghost)",		
		"Resist all",
		"Atk + 20%(x ComboAttack)",
		"1 in Force:Last Attackx10",
		"Enemy in same pos:No status effect",
		
		"Vertical Line:Army + 1",
		"Vertical Line:Atk + 25%",
		"Vertical Line:Life + 25%",
		"Vertical Line:Spd + 25%",
		"Army5:Army -5(Same pos enemy)",		
		"Field:Status effect-5%",
		"Self:add Heal(50%Life)",
		"Field:Status effect+5%",
		
		"VLine enemy:Change Human",
		"V Line enemy:Change Beast",
		"V Line enemy:Change Spirit",
		"V Line enemy:Change Ghost",
		"money +50000",

		"Atk +6000(passive)",		
		"Life +6000(passive)",
		"Spd +6000(passive)",
		"Horizontal Line:Army+1",
		"Horizontal Line:Atk+25%",
		"Horizontal Line:Life+25%",
		"Horizontal Line:Spd+25%",
		
		"2 in Force:All +15%(All)",
		"3 in Force:stop enemy skill(2)",
		"Field:damage -25%",
		"Field:damage +25%",
		
		"H Line enemy:Change Human",
		"H Line enemy:Change Beast",
		"H Line enemy:Change Spirit",
		"H Line enemy:Change Ghost",
		
		"V Line:Add Guard Change kind",		
		"V Line:Add Guard Atk Down",
		"V Line:Add Guard Life Down",
		"V Line:Add Guard Spd Down",
		"V Line enemy:Army-1",

		"V Line enemy:Atk-25%",
		"V Line enemy:Life-25%",
		"V Line enemy:Spd-25%",
		"Clear [Field] effect",
		"Army10:Block brake atack",
		
		"Curse(damage 50% for Life)",
		"Army15:Stop attack(Same color)",
		"H Line enemy:Army-1",
		"H Line enemy:Atk-25%",
		"H Line enemy:Life-25%",
		
		"H Line enemy:Spd-25%",
		"H Line:Add Resist Stop attack",
		"Field：Disable army change.",
		"Field：Seal Skill(under 3 armies)",
		"Field：Seal Skill(over 10 armies)",		

		"twice:Human all+2%(All)",
		"twice:Beast spd+5%(All)",
		"twice:Spirit life+5%(All)",
		"twice:Ghost atk+5%(All)",
		"under Life50%：Atkx2",
		"under Life80%：Atk+Spd100%",		
		"upper Atk100%：Get money+10%",		
		"under Life50%：Heal(Atk100%)",		
		"Red unit:all+5%",
		"Blue unit:spd+15%",
		"Green unit:life+15%",
		"Purple unit:atk+15%",
		"Red unit:all+10%",
		"Blue unit:spd+30%",
		"Green unit:life+30%",
		"Purple unit:atk+30%",		
		
		"Act 6times：None effect",
		"Act 4times：atk+5%",
		"Act 4times：life+5%",
		"Act 4times：spd+5%",
		"3 in Force:Absorb(1 times)",
		
		"Self：atk=enemy total life(10%)",
		"Heal every attack(30%atk)",
		"Damage cut(10% spd)",
		"All:All +2%(x Enemy ghost)",
		"All:All +2%(x Enemy human)",
		
		"All:All +2%(x Enemy spirit)",
		"All:All +2%(x Enemy beast)",
		"Hero：Life=100%(When attacked)",		
		"Enemy：Life=100%(When attacked)",
		"Hero：Life=50%(Start battle)",
		
		"Enemy：Life=50%(Start battle)",
		"All:all+5%(once)",
		"All:atk+15%(once)",
		"All:life+15%(once)",
		"All:spd+15%(once)",
		
		"Under life30%:Atkx4",
		"Under life10%:Full heal",
		"Hero：Life=200%(Start battle)",
		"Enemy：Life=200%(Start battle)"
		
		};
		
		
		
		
		
		// Unlock conditions as 83 strings, one per index, spaced in groups of five that are only
		// layout; the final comma after the last entry is legal in a Java array initializer and
		// adds no extra element.
		UNLOCK_CONDITION = new String[]{
			"Initial lineup",
			"Clear 2 kinds of [Human] Free stage.",
			"Clear 2 kinds of [Beast] Free stage.",
			"Clear 2 kinds of [Spirit] Free stage.",
			"Clear 2 kinds of [Ghost] Free stage.",
			
			"Clear 4 kinds of [Human] Free stage.",
			"Clear 4 kinds of [Beast] Free stage.",
			"Clear 4 kinds of [Spirit] Free stage.",
			"Clear 4 kinds of [Ghost] Free stage.",
			"Clear 7 kinds of [Human] Free stage.",
			
			"Clear 7 kinds of [Beast] Free stage.",
			"Clear 7 kinds of [Spirit] Free stage.",
			"Clear 7 kinds of [Ghost] Free stage.",
			"Clear 10 kinds of [Human] Free stage.",
			"Clear 10 kinds of [Beast] Free stage.",
			
			"Clear 10 kinds of [Spirit] Free stage.",
			"Clear 10 kinds of [Ghost] Free stage.",
			"Clear Main stage.(1st season)",
			"Unlock 5 battle with friends.",
			"Unlock 25 battle with friends.",
			
			"Unlock 50 battle with friends.",
			"Unlock 100 battle with friends.",
			"Unlock play 50 network battle.",
			"Unlock play 100 network battle.",
			"Unlock play 250 network battle.",
			
			"Unlock play 500 network battle.",
			"Reach Maxpow 100,000.",
			"Reach Maxpow 150,000.",
			"Reach Maxpow 200,000.",
			"Reach Maxpow 250,000.",
			
			"Clear Main stage.(2nd season)",
			"Clear Main stage.(3rd season)",
			"Clear Main stage.(4th season)",
			"Clear Main stage.(5th season)",
			"Clear Special stage(1st)",
			
			"Clear Special stage(2nd)",
			"Clear Special stage(3rd)",
			"Clear Special stage(4th)",
			"Clear Special stage(5th)",
			"Clear Special stage(6th)",
			
			"Clear Special stage(7th)",
			"Clear Special stage(8th)",
			"Clear 18 kinds of [Human] Free stage.",
			"Clear 18 kinds of [Beast] Free stage.",
			"Clear 18 kinds of [Spirit] Free stage.",
			
			"Clear 18 kinds of [Ghost] Free stage.",
			"Clear Special stage(9th)",
			"Clear Special stage(10th)",
			"Clear Special stage(11th)",
			"Clear Special stage(12th)",
			
			"Clear Extra 1",
			"Clear Extra 3",
			"Clear Extra 6",
			"Clear Extra All",
			"Get form [Bonus chest]",
			
			"Clear Special stage(13th)",
			"Clear Special stage(14th)",
			"Clear Special stage(15th)",
			"Clear Special stage(16th)",
			"Clear Special stage(17th)",
			
			"Clear Special stage(18th)",
			"Clear Special stage(19th)",
			"Clear Special stage(20th)",
			"Unlock Send Stage Win 50",
			"Unlock Send Stage Win 100",			
			
			"Unlock Send Stage Win 250",
			"Unlock Send Stage Win 500",			
			"Clear Main stage.(6nd season)",
			"Clear Main stage.(7rd season)",
			"Clear Main stage.(8th season)",
			"Clear Main stage.(9th season)",
			"Beginner max wins 10 over.",
			"Regular max wins 10 over.",
			"Veteran max wins 10 over.",			
			"Expert max wins 10 over.",
			"Beginner max wins 30 over.",
			"Regular max wins 30 over.",
			"Veteran max wins 30 over.",			
			"Expert max wins 30 over.",			
			"Clear Advent stage(1st)",
			"Clear Advent stage(2nd)",
			"Clear Advent stage(3rd)",
			"Clear Advent stage(4th)",
		};
		
		// Entry conditions for network play as five strings: the first is empty and each of the
		// other four names a main stage to clear; the trailing comma again adds no sixth element.
		NET_CONDITION = new String[]{
			"",
			"Clear 7th Main stage",
			"Clear Main stage(1st season)",
			"Clear Main stage(2nd season)",
			"Clear Main stage(5th season)",
		};
		
		
	}

}
