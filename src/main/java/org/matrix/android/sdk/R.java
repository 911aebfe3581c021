package org.matrix.android.sdk;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_verification_aeroplane = 2131231317;
        public static final int ic_verification_anchor = 2131231318;
        public static final int ic_verification_apple = 2131231319;
        public static final int ic_verification_ball = 2131231320;
        public static final int ic_verification_banana = 2131231321;
        public static final int ic_verification_bell = 2131231322;
        public static final int ic_verification_bicycle = 2131231323;
        public static final int ic_verification_book = 2131231324;
        public static final int ic_verification_butterfly = 2131231325;
        public static final int ic_verification_cactus = 2131231326;
        public static final int ic_verification_cake = 2131231327;
        public static final int ic_verification_cat = 2131231328;
        public static final int ic_verification_clock = 2131231329;
        public static final int ic_verification_cloud = 2131231330;
        public static final int ic_verification_corn = 2131231331;
        public static final int ic_verification_dog = 2131231332;
        public static final int ic_verification_elephant = 2131231333;
        public static final int ic_verification_fire = 2131231334;
        public static final int ic_verification_fish = 2131231335;
        public static final int ic_verification_flag = 2131231336;
        public static final int ic_verification_flower = 2131231337;
        public static final int ic_verification_folder = 2131231338;
        public static final int ic_verification_gift = 2131231339;
        public static final int ic_verification_glasses = 2131231340;
        public static final int ic_verification_globe = 2131231341;
        public static final int ic_verification_guitar = 2131231342;
        public static final int ic_verification_hammer = 2131231343;
        public static final int ic_verification_hat = 2131231344;
        public static final int ic_verification_headphones = 2131231345;
        public static final int ic_verification_heart = 2131231346;
        public static final int ic_verification_horse = 2131231347;
        public static final int ic_verification_hourglass = 2131231348;
        public static final int ic_verification_key = 2131231349;
        public static final int ic_verification_light_bulb = 2131231350;
        public static final int ic_verification_lion = 2131231351;
        public static final int ic_verification_lock = 2131231352;
        public static final int ic_verification_moon = 2131231353;
        public static final int ic_verification_mushroom = 2131231354;
        public static final int ic_verification_octopus = 2131231355;
        public static final int ic_verification_panda = 2131231356;
        public static final int ic_verification_paperclip = 2131231357;
        public static final int ic_verification_pencil = 2131231358;
        public static final int ic_verification_penguin = 2131231359;
        public static final int ic_verification_phone = 2131231360;
        public static final int ic_verification_pig = 2131231361;
        public static final int ic_verification_pin = 2131231362;
        public static final int ic_verification_pizza = 2131231363;
        public static final int ic_verification_rabbit = 2131231364;
        public static final int ic_verification_robot = 2131231365;
        public static final int ic_verification_rocket = 2131231366;
        public static final int ic_verification_rooster = 2131231367;
        public static final int ic_verification_santa = 2131231368;
        public static final int ic_verification_scissors = 2131231369;
        public static final int ic_verification_smiley = 2131231370;
        public static final int ic_verification_spanner = 2131231371;
        public static final int ic_verification_strawberry = 2131231372;
        public static final int ic_verification_thumbs_up = 2131231373;
        public static final int ic_verification_train = 2131231374;
        public static final int ic_verification_tree = 2131231375;
        public static final int ic_verification_trophy = 2131231376;
        public static final int ic_verification_trumpet = 2131231377;
        public static final int ic_verification_turtle = 2131231378;
        public static final int ic_verification_umbrella = 2131231379;
        public static final int ic_verification_unicorn = 2131231380;

        private drawable() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2132213768;
        public static final int sdk_provider_paths = 2132213769;

        private xml() {
        }
    }

    public static final class string {
        public static final int verification_emoji_aeroplane = 2132017878;
        public static final int verification_emoji_anchor = 2132017879;
        public static final int verification_emoji_apple = 2132017880;
        public static final int verification_emoji_ball = 2132017881;
        public static final int verification_emoji_banana = 2132017882;
        public static final int verification_emoji_bell = 2132017883;
        public static final int verification_emoji_bicycle = 2132017884;
        public static final int verification_emoji_book = 2132017885;
        public static final int verification_emoji_butterfly = 2132017886;
        public static final int verification_emoji_cactus = 2132017887;
        public static final int verification_emoji_cake = 2132017888;
        public static final int verification_emoji_cat = 2132017889;
        public static final int verification_emoji_clock = 2132017890;
        public static final int verification_emoji_cloud = 2132017891;
        public static final int verification_emoji_corn = 2132017892;
        public static final int verification_emoji_dog = 2132017893;
        public static final int verification_emoji_elephant = 2132017894;
        public static final int verification_emoji_fire = 2132017895;
        public static final int verification_emoji_fish = 2132017896;
        public static final int verification_emoji_flag = 2132017897;
        public static final int verification_emoji_flower = 2132017898;
        public static final int verification_emoji_folder = 2132017899;
        public static final int verification_emoji_gift = 2132017900;
        public static final int verification_emoji_glasses = 2132017901;
        public static final int verification_emoji_globe = 2132017902;
        public static final int verification_emoji_guitar = 2132017903;
        public static final int verification_emoji_hammer = 2132017904;
        public static final int verification_emoji_hat = 2132017905;
        public static final int verification_emoji_headphones = 2132017906;
        public static final int verification_emoji_heart = 2132017907;
        public static final int verification_emoji_horse = 2132017908;
        public static final int verification_emoji_hourglass = 2132017909;
        public static final int verification_emoji_key = 2132017910;
        public static final int verification_emoji_light_bulb = 2132017911;
        public static final int verification_emoji_lion = 2132017912;
        public static final int verification_emoji_lock = 2132017913;
        public static final int verification_emoji_moon = 2132017914;
        public static final int verification_emoji_mushroom = 2132017915;
        public static final int verification_emoji_octopus = 2132017916;
        public static final int verification_emoji_panda = 2132017917;
        public static final int verification_emoji_paperclip = 2132017918;
        public static final int verification_emoji_pencil = 2132017919;
        public static final int verification_emoji_penguin = 2132017920;
        public static final int verification_emoji_pig = 2132017921;
        public static final int verification_emoji_pin = 2132017922;
        public static final int verification_emoji_pizza = 2132017923;
        public static final int verification_emoji_rabbit = 2132017924;
        public static final int verification_emoji_robot = 2132017925;
        public static final int verification_emoji_rocket = 2132017926;
        public static final int verification_emoji_rooster = 2132017927;
        public static final int verification_emoji_santa = 2132017928;
        public static final int verification_emoji_scissors = 2132017929;
        public static final int verification_emoji_smiley = 2132017930;
        public static final int verification_emoji_spanner = 2132017931;
        public static final int verification_emoji_strawberry = 2132017932;
        public static final int verification_emoji_telephone = 2132017933;
        public static final int verification_emoji_thumbs_up = 2132017934;
        public static final int verification_emoji_train = 2132017935;
        public static final int verification_emoji_tree = 2132017936;
        public static final int verification_emoji_trophy = 2132017937;
        public static final int verification_emoji_trumpet = 2132017938;
        public static final int verification_emoji_turtle = 2132017939;
        public static final int verification_emoji_umbrella = 2132017940;
        public static final int verification_emoji_unicorn = 2132017941;

        private string() {
        }
    }
}
