/*
 * Loads the game's shared graphics and keeps them in static fields, which start out null.
 * pre_loading only queues eleven texture atlases on the game's AssetManager. Once the manager has
 * finished loading them, post_loading reads named regions from note.atlas, wraps button, setting
 * and path regions in TextureRegionDrawable, builds Spine SkeletonData from the other ten atlases
 * and their JSON files, and loads the bitmap font. post_loading throws if an atlas it asks for has
 * not finished loading.
 */
package com.zenlefen.screamdog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.zenlefen.common.game.TheGame;

public class T {
    public static TextureRegion patch4_4;
    public static TextureRegion bg;
    /**
     * Filled from note.atlas in post_loading; see there for which region each field receives.
     */
    public static TextureRegion sensitivity1;
    public static TextureRegion sensitivity2;
    public static TextureRegion sensitivity3;

    public static TextureRegion bg_night;
    /**
     * Six regions, phrase1 to phrase6, stored at indexes 0 to 5.
     */
    public static TextureRegion []phrase;
    /**
     * Loaded in init_font straight from font/font64.fnt, outside the AssetManager, with linear
     * filtering.
     */
    public static BitmapFont font;

    /**
     * Drawable wrappers, so scene2d widgets that take a Drawable can use these regions; each field
     * shares one wrapper instance among all users.
     */
    public static TextureRegionDrawable play_button;
    public static TextureRegionDrawable more_button;
    public static TextureRegionDrawable back_big_button;
    public static TextureRegionDrawable goon_big_button;
    public static TextureRegionDrawable setting_button;
    public static TextureRegionDrawable goon_super_button;
    public static TextureRegionDrawable back_button;
    public static TextureRegionDrawable pause_button;
    public static TextureRegionDrawable ok_button;
    public static TextureRegionDrawable title_exit;
    public static TextureRegionDrawable yes_exit;
    public static TextureRegionDrawable no_exit;
    public static TextureRegionDrawable moregames_exit;

    public static TextureRegion bg_dusk;
    public static TextureRegionDrawable bg_exit;

    public static TextureRegionDrawable bg_setting;
    public static TextureRegionDrawable cc_setting;
    public static TextureRegionDrawable music_setting;
    public static TextureRegionDrawable off_setting;
    public static TextureRegionDrawable on_setting;
    public static TextureRegionDrawable sound_setting;
    public static TextureRegionDrawable close_setting;
    public static TextureRegion corner_shadow;

    public static TextureRegion rate_text;

    /**
     * Path drawables come in pairs: dusk, night and cave variants, plus the plain pair further
     * down.
     */
    public static TextureRegionDrawable path2_dusk;
    public static TextureRegionDrawable path3_dusk;

    public static TextureRegionDrawable path2_night;
    public static TextureRegionDrawable path3_night;

    public static TextureRegionDrawable path2_cave;
    public static TextureRegionDrawable path3_cave;

    public static TextureRegionDrawable path2;
    public static TextureRegionDrawable path3;
    public static TextureRegion obstacle1;
    public static TextureRegion obstacle2;
    /**
     * The horn regions come from note.atlas like the other plain regions and are used as separate
     * TextureRegion pieces.
     */
    public static TextureRegion horn;
    public static TextureRegion horn_bar;
    public static TextureRegion horn_bg;
    public static TextureRegion horn_fg;

    public static TextureRegion noon_cloud1;
    public static TextureRegion noon_cloud2;
    public static TextureRegion noon_cloud3;
    public static TextureRegion noon_cloud4;
    public static TextureRegion noon_cloud5;

    public static TextureRegion dusk_cloud1;
    public static TextureRegion dusk_cloud2;
    public static TextureRegion dusk_cloud3;
    public static TextureRegion dusk_cloud4;
    public static TextureRegion dusk_cloud5;

    public static TextureRegion noon_forest;
    public static TextureRegion noon_hill;

    public static TextureRegion dusk_forest;
    public static TextureRegion dusk_hill;

    public static TextureRegion night_forest;
    public static TextureRegion night_hill;

    /**
     * The cave fields read regions whose names start with shandong_, so a field name does not
     * match its region name.
     */
    public static TextureRegion cave_cart;
    public static TextureRegion cave_forest;
    public static TextureRegion cave_hill;
    public static TextureRegion cave_up1;
    public static TextureRegion cave_up2;
    public static TextureRegion bg_cave;
    public static TextureRegion bg2_cave;
    /**
     * Ten regions, shandong_stone1 to shandong_stone10, at indexes 0 to 9.
     */
    public static TextureRegion []cave_stones;


    /**
     * Spine skeleton data, one per atlas and JSON pair read in init_spine; the atlases stay owned
     * by the AssetManager.
     */
    public static SkeletonData dog;
    public static SkeletonData title;
    public static SkeletonData bird;
    public static SkeletonData lightening;
    public static SkeletonData bee;
    public static SkeletonData fire;
    public static SkeletonData bg_anim;
    public static SkeletonData bg_dusk_anim;
    public static SkeletonData over;
    public static SkeletonData bg_night_anim;

    /**
     * Only queues the loads: nothing is available until the manager has been updated to
     * completion, so post_loading must come after that.
     */
    public static void pre_loading(TheGame game) {
        AssetManager am = game.getAssetManager();
        // note.atlas supplies every plain region and drawable read in post_loading; the other ten
        // atlases back the Spine skeletons.
        am.load("note.atlas", TextureAtlas.class);
        am.load("dog.atlas", TextureAtlas.class);
        am.load("niao.atlas", TextureAtlas.class);
        am.load("huogun.atlas", TextureAtlas.class);
        am.load("mifeng.atlas", TextureAtlas.class);
        am.load("shandian.atlas", TextureAtlas.class);
        am.load("shu.atlas", TextureAtlas.class);
        // dusk/shu.atlas is a different path from shu.atlas, so the two load as separate assets
        // under separate keys.
        am.load("dusk/shu.atlas", TextureAtlas.class);
        am.load("yewan.atlas", TextureAtlas.class);
        am.load("jiesuan.atlas", TextureAtlas.class);
        am.load("title.atlas", TextureAtlas.class);
    }

    public static void post_loading(TheGame game) {
        // AssetManager.get throws if note.atlas is not loaded yet. findRegion returns null for a
        // name the atlas lacks, so a missing region leaves its field null here without an error.
        TextureAtlas ta = game.getAssetManager().get("note.atlas");
        patch4_4 = ta.findRegion("patch");
        // The field sensitivity1 takes region sensitivity2, and sensitivity2 takes sensitivity1.
        // Code using these fields sees that mapping.
        sensitivity1 = ta.findRegion("sensitivity2");
        sensitivity2 = ta.findRegion("sensitivity1");
        sensitivity3 = ta.findRegion("sensitivity3");
        phrase = new TextureRegion[6];
        // i runs from 1 to 6 to build the names phrase1 to phrase6 and stores at i-1, so phrase[0]
        // holds phrase1 and phrase[5] holds phrase6.
        for(int i=1;i<=6;i++)
            phrase[i-1] = ta.findRegion("phrase"+i);
        // The background fields read regions named with the time of day first, for example
        // bg_night from night_bg.
        bg = ta.findRegion("bg");
        bg_night = ta.findRegion("night_bg");
        bg_dusk = ta.findRegion("dusk_bg");
        // Each button region is wrapped once here, and every widget that uses these fields shares
        // the same Drawable.
        play_button = new TextureRegionDrawable(ta.findRegion("start"));
        more_button = new TextureRegionDrawable(ta.findRegion("moregames"));
        back_big_button = new TextureRegionDrawable(ta.findRegion("back_big"));
        goon_big_button = new TextureRegionDrawable(ta.findRegion("goon_big"));
        setting_button = new TextureRegionDrawable(ta.findRegion("setting_button"));
        goon_super_button = new TextureRegionDrawable(ta.findRegion("goon_button_super"));
        back_button = new TextureRegionDrawable(ta.findRegion("back_button"));
        pause_button = new TextureRegionDrawable(ta.findRegion("pause_button"));
        ok_button = new TextureRegionDrawable(ta.findRegion("ok_button"));

        title_exit = new TextureRegionDrawable(ta.findRegion("title_exit"));
        yes_exit = new TextureRegionDrawable(ta.findRegion("yes_exit"));
        no_exit = new TextureRegionDrawable(ta.findRegion("no_exit"));
        moregames_exit = new TextureRegionDrawable(ta.findRegion("moregame_exit"));

        bg_setting = new TextureRegionDrawable(ta.findRegion("bg_setting"));
        cc_setting = new TextureRegionDrawable(ta.findRegion("cc_setting"));
        music_setting = new TextureRegionDrawable(ta.findRegion("music_setting"));
        off_setting = new TextureRegionDrawable(ta.findRegion("off_setting"));
        on_setting = new TextureRegionDrawable(ta.findRegion("on_setting"));
        sound_setting = new TextureRegionDrawable(ta.findRegion("sound_setting"));
        close_setting = new TextureRegionDrawable(ta.findRegion("close_setting"));
        corner_shadow = ta.findRegion("shadow_corner");
        rate_text = ta.findRegion("rate_text");

        path2_dusk = new TextureRegionDrawable(ta.findRegion("dusk_path2"));
        path3_dusk = new TextureRegionDrawable(ta.findRegion("dusk_path3"));

        path2_night = new TextureRegionDrawable(ta.findRegion("night_path2"));
        path3_night = new TextureRegionDrawable(ta.findRegion("night_path3"));

        path2 = new TextureRegionDrawable(ta.findRegion("path2"));
        path3 = new TextureRegionDrawable(ta.findRegion("path3"));
        obstacle1 = ta.findRegion("obstacle1");
        obstacle2 = ta.findRegion("obstacle2");
        horn = ta.findRegion("horn");
        horn_bar = ta.findRegion("horn_bar");
        horn_bg = ta.findRegion("horn_bg");
        horn_fg = ta.findRegion("horn_fg");


        noon_cloud1 = ta.findRegion("noon_cloud1");
        noon_cloud2 = ta.findRegion("noon_cloud2");
        noon_cloud3 = ta.findRegion("noon_cloud3");
        noon_cloud4 = ta.findRegion("noon_cloud4");
        noon_cloud5 = ta.findRegion("noon_cloud5");

        dusk_cloud1 = ta.findRegion("dusk_cloud1");
        dusk_cloud2 = ta.findRegion("dusk_cloud2");
        dusk_cloud3 = ta.findRegion("dusk_cloud3");
        dusk_cloud4 = ta.findRegion("dusk_cloud4");
        dusk_cloud5 = ta.findRegion("dusk_cloud5");

        noon_forest = ta.findRegion("noon_forest");
        noon_hill = ta.findRegion("noon_hill");

        dusk_forest = ta.findRegion("dusk_forest");
        dusk_hill = ta.findRegion("dusk_hill");

        night_forest = ta.findRegion("night_forest");
        night_hill = ta.findRegion("night_hill");

        // The cave background, cart and two path drawables all come from regions with the
        // shandong_ prefix.
        bg_cave = ta.findRegion("shandong_bg");
        bg2_cave = ta.findRegion("shandong_bg2");
        cave_cart = ta.findRegion("shandong_cart");
        path2_cave = new TextureRegionDrawable(ta.findRegion("shandong_path2"));
        path3_cave = new TextureRegionDrawable(ta.findRegion("shandong_path3"));
        // The array length drives the loop, and i+1 in the name maps index 0 to shandong_stone1
        // and index 9 to shandong_stone10.
        cave_stones = new TextureRegion[10];
        for(int i=0;i<cave_stones.length;i++)
            cave_stones[i] = ta.findRegion("shandong_stone"+(i+1));
        cave_forest = ta.findRegion("shandong_forest");
        cave_hill = ta.findRegion("shandong_hill");
        cave_up1 = ta.findRegion("shandong_up1");
        cave_up2 = ta.findRegion("shandong_up2");

        // init_spine reads the other ten atlases, so it also depends on every load queued in
        // pre_loading having finished.
        init_spine(game.getAssetManager());

        // The font comes last and does not depend on the AssetManager.
        init_font();
    }

    /**
     * Each skeleton pairs a loaded atlas with a JSON file of the same base name. SkeletonJson
     * resolves the attachment names in the JSON against that atlas's regions, so a region the JSON
     * needs but the atlas lacks makes readSkeletonData throw.
     */
    private static void init_spine(AssetManager am) {
        TextureAtlas ta = am.get("dog.atlas");
        SkeletonJson json = new SkeletonJson(ta);
        // The JSON is read from internal files right here, outside the AssetManager, so each
        // skeleton is parsed as soon as this line runs.
        dog = json.readSkeletonData(Gdx.files.internal("dog.json"));

        TextureAtlas ta1 = am.get("shu.atlas");
        SkeletonJson json1 = new SkeletonJson(ta1);
        bg_anim = json1.readSkeletonData(Gdx.files.internal("shu.json"));

        // The dusk variant reuses the base name shu in a dusk folder; its own atlas and JSON keep
        // bg_dusk_anim apart from bg_anim.
        TextureAtlas ta1_dusk = am.get("dusk/shu.atlas");
        SkeletonJson json1_dusk = new SkeletonJson(ta1_dusk);
        bg_dusk_anim = json1_dusk.readSkeletonData(Gdx.files.internal("dusk/shu.json"));

        TextureAtlas ta_title = am.get("title.atlas");
        SkeletonJson json_title = new SkeletonJson(ta_title);
        title = json_title.readSkeletonData(Gdx.files.internal("title.json"));

        TextureAtlas ta_over = am.get("jiesuan.atlas");
        SkeletonJson json_over = new SkeletonJson(ta_over);
        over = json_over.readSkeletonData(Gdx.files.internal("jiesuan.json"));

        TextureAtlas ta_night = am.get("yewan.atlas");
        SkeletonJson json_night = new SkeletonJson(ta_night);
        bg_night_anim = json_night.readSkeletonData(Gdx.files.internal("yewan.json"));


        // The remaining four skeletons follow the same pattern, one atlas and JSON file each.
        TextureAtlas ta2 = am.get("niao.atlas");
        SkeletonJson json2 = new SkeletonJson(ta2);
        bird = json2.readSkeletonData(Gdx.files.internal("niao.json"));

        TextureAtlas ta3 = am.get("shandian.atlas");
        SkeletonJson json3 = new SkeletonJson(ta3);
        lightening = json3.readSkeletonData(Gdx.files.internal("shandian.json"));

        TextureAtlas ta4 = am.get("mifeng.atlas");
        SkeletonJson json4 = new SkeletonJson(ta4);
        bee = json4.readSkeletonData(Gdx.files.internal("mifeng.json"));

        TextureAtlas ta5 = am.get("huogun.atlas");
        SkeletonJson json5 = new SkeletonJson(ta5);
        fire = json5.readSkeletonData(Gdx.files.internal("huogun.json"));

    }

    private static void init_font() {
        // false leaves the glyphs unflipped, which matches libGDX's default y-up coordinates.
        font = new BitmapFont(Gdx.files.internal("font/font64.fnt"), false);
        // Linear minification and magnification filters smooth the glyph edges when text is drawn
        // larger or smaller than the font's native size.
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

}
